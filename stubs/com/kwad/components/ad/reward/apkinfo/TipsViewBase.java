// Stand-in for the tips view base of the Kuaishou ad SDK (com.kwad), which is not served: a view
// that shows tips data; binding hands the data to the view's onBind.
package com.kwad.components.ad.reward.apkinfo;

import android.view.ViewGroup;

public abstract class TipsViewBase {
    private TipsData tipsData;

    public final void bind(TipsData data) {
        onBind(data);
    }

    public void onBind(TipsData data) {
        tipsData = data;
    }

    public abstract ViewGroup getContentView();
}
