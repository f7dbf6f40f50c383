package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.welbetra.KuaishouAdapter;

import java.util.List;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Keeps the rewarded video that the network loaded for a request, or fails the request. */
public class CacheStore implements KsLoadManager.RewardVideoAdListener {
    private final RouteRequest agent;
    private final AdRequest request;

    public CacheStore(RouteRequest agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   reward video load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            request.onLoadFailed("", "KSAgent   no reward video");
            return;
        }
        KsRewardVideoAd ad = ads.get(0);
        agent.adMap.put(request.getRequestId(), ad);
        request.markLoaded();
        if (request.isBidding()) {
            request.reportEcpm(ad.getECPM());
        } else {
            request.onReady();
        }
    }
}
