package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.welbetra.KuaishouAdapter;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Keeps the splash that the network loaded for a request until the adapter shows it, or fails the request. */
public class AdRepository implements KsLoadManager.SplashScreenAdListener {
    private final Logger2 agent;
    private final AdRequest request;

    public AdRepository(Logger2 agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSSpalsh   load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        if (ad == null) {
            request.onLoadFailed("", "KSSpalsh   no splash");
            return;
        }
        agent.adMap.put(request.getRequestId(), ad);
        request.markLoaded();
        if (request.isBidding()) {
            request.reportEcpm(ad.getECPM());
        } else {
            request.onReady();
        }
    }
}
