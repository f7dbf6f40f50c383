// Stand-in for the missing part of the ad SDK: SplashAd2, a splash ad as it is handed out: the response it came in,
// whether it came from the cache, and its ad.
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;

public class SplashAd2 {
    private final AdResponse response;
    private final boolean cached;
    private AdModel ad;
    private long showTime;
    private long clickTime;
    private long pageTime;
    private long pageTime2;
    private String sourceName;
    private int adType;
    private int preloadCode;
    private String preloadMessage;

    public SplashAd2(AdResponse response, boolean cached) {
        this.response = response;
        this.cached = cached;
    }

    public AdResponse getResponse() {
        return response;
    }

    public AdModel getAd() {
        return ad;
    }

    public void setAdModel(AdModel ad) {
        this.ad = ad;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public void setPageTime2(long pageTime2) {
        this.pageTime2 = pageTime2;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return ad == null ? null : ad.getAdId();
    }

    public void update(int preloadCode) {
        this.preloadCode = preloadCode;
    }

    public void update(String preloadMessage) {
        this.preloadMessage = preloadMessage;
    }
}
