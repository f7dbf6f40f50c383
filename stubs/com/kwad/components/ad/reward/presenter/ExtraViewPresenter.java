// Stand-in for the reward page's extra view presenter of the Kuaishou ad SDK (com.kwad), which is not
// served: the page adds it with the ad and its root view; its views and their work are the SDK's,
// which is not rebuilt.
package com.kwad.components.ad.reward.presenter;

import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;

public class ExtraViewPresenter extends BasePresenter {
    public ExtraViewPresenter(AdInfo adInfo, ViewGroup rootView) {
    }
}
