package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.welbetra.KuaishouAdapter;

import java.util.List;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Keeps the full-screen video that the network loaded for a request, or fails the request. */
public class ActionIds implements KsLoadManager.FullScreenVideoAdListener {
    private final AdManager agent;
    private final AdRequest request;

    public ActionIds(AdManager agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   full screen video load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            request.onLoadFailed("", "KSAgent   no full screen video");
            return;
        }
        KsFullScreenVideoAd ad = ads.get(0);
        agent.adMap.put(request.getRequestId(), ad);
        request.markLoaded();
        if (request.isBidding()) {
            request.reportEcpm(ad.getECPM());
        } else {
            request.onReady();
        }
    }
}
