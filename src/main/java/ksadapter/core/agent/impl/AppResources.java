package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.welbetra.KuaishouAdapter;

import java.util.List;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Keeps the native ad that the network loaded for a request, or fails the request. */
public class AppResources implements KsLoadManager.NativeAdListener {
    private final AdTask agent;
    private final AdRequest request;

    public AppResources(AdTask agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   native load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            request.onLoadFailed("", "KSAgent   no native ad");
            return;
        }
        KsNativeAd ad = ads.get(0);
        agent.adMap.put(request.getRequestId(), ad);
        request.markLoaded();
        if (request.isBidding()) {
            request.reportEcpm(ad.getECPM());
        } else {
            request.onReady();
        }
    }
}
