package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import ad.manager.AdRequest;

/** Reports what the showing full-screen video does to its request, and marks that it began to play. */
public class FullScreenVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final AdManager agent;
    private final AdRequest request;

    public FullScreenVideoInteractionListener(AdManager agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onAdShow() {
        agent.showStateMap.put(request.getRequestId(), Boolean.TRUE);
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
