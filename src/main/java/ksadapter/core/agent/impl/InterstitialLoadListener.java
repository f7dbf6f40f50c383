package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.welbetra.KuaishouAdapter;

import java.util.List;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Keeps the interstitial that the network loaded for a request, or fails the request. */
public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    private final AdController agent;
    private final AdRequest request;

    public InterstitialLoadListener(AdController agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KsInterstitialAdAgent   load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        if (ads == null || ads.isEmpty()) {
            request.onLoadFailed("", "KsInterstitialAdAgent   no ad");
            return;
        }
        KsInterstitialAd ad = ads.get(0);
        agent.adMap.put(request.getRequestId(), ad);
        request.markLoaded();
        if (request.isBidding()) {
            request.reportEcpm(ad.getECPM());
        } else {
            request.onReady();
        }
    }
}
