// Stand-in for the merchant end card of the Kuaishou ad SDK (com.kwad), which is not served: its
// views are not rebuilt, so it shows nothing and hides the view it was given.
package com.kwad.components.ad.reward.apkinfo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.kwad.components.ad.reward.RewardPresenterContext;

public final class MerchantEndCard {
    private final View view;

    public MerchantEndCard(RewardPresenterContext context, ViewStub stub) {
        view = stub;
    }

    public MerchantEndCard(RewardPresenterContext context, ViewGroup root) {
        view = root;
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
