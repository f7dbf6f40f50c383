package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsInterstitialAd;

import ad.manager.AdRequest;

/** Reports what the showing interstitial does to its request. */
public class ActivityLauncher implements KsInterstitialAd.AdInteractionListener {
    private final AdRequest request;

    public ActivityLauncher(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onAdShow() {
        request.onShow();
    }

    @Override
    public void onAdClicked() {
        request.onClicked();
    }

    @Override
    public void onAdClosed() {
        request.onClosed();
    }
}
