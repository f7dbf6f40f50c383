// Stand-in for the reward page's web dialog helper of the Kuaishou ad SDK (com.kwad), which is not
// served: it shows the page's task dialog (RewardWebDialog) over the activity.
package com.kwad.components.ad.reward.dialog.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.webdialog.RewardWebDialog;
import com.kwad.components.core.webview.tachikoma.TkRenderCallback;
import com.kwad.sdk.core.response.model.AdResultData;

public final class WebDialogHelper {
    private final RewardPresenterContext presenterContext;
    private final long duration;
    private final DialogInterface.OnDismissListener dismissListener;

    public WebDialogHelper(RewardPresenterContext presenterContext, long duration, Context context,
                           DialogInterface.OnDismissListener dismissListener) {
        this.presenterContext = presenterContext;
        this.duration = duration;
        this.dismissListener = dismissListener;
    }

    public void show(Activity activity, AdResultData adResultData, TkRenderCallback callback) {
        RewardWebDialog.showWithListener(presenterContext, activity, duration, dismissListener, null);
    }

    public void release() {
    }
}
