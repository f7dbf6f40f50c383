// Stand-in for the missing part of the ad SDK: SplashAd2, a splash ad as it is handed out: the response it came in,
// whether it came from the cache, and its ad.
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;

public class SplashAd2 {
    private final AdResponse response;
    private final boolean cached;
    private AdModel ad;

    public SplashAd2(AdResponse response, boolean cached) {
        this.response = response;
        this.cached = cached;
    }

    public AdResponse getResponse() {
        return response;
    }

    public boolean isCached() {
        return cached;
    }

    public AdModel getAd() {
        return ad;
    }

    public void setAdModel(AdModel ad) {
        this.ad = ad;
    }
}
