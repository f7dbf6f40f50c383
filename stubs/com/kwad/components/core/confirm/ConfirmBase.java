// Stand-in for the confirm dialog's presenter base of the Kuaishou ad SDK (com.kwad), which is not
// served: a presenter attached to the dialog's content; it finds its views there and fills them.
package com.kwad.components.core.confirm;

import android.view.View;

import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;

public class ConfirmBase {
    protected SecondConfirmContent mHost;
    protected AdInfo mAdInfo;

    final void attach(SecondConfirmContent host) {
        mHost = host;
        mAdInfo = AdInfoHelper.getAdInfo(host.adData.getAdTemplate());
        onCreate();
        updateContent();
    }

    public void onCreate() {
    }

    public void updateContent() {
    }

    public final View findViewById(int id) {
        return mHost.findViewById(id);
    }
}
