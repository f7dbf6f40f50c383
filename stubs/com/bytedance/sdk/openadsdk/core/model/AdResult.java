// Stand-in for the missing part of the ad SDK: AdResult, one loaded ad with the response it came in and the cache
// information it was cached with.
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.CacheInfo;

public class AdResult {
    private final AdResponse response;
    private final AdModel ad;
    private final CacheInfo extra;

    public AdResult(AdResponse response, AdModel ad, CacheInfo extra) {
        this.response = response;
        this.ad = ad;
        this.extra = extra;
    }

    public AdResponse getResponse() {
        return response;
    }

    public AdModel getAd() {
        return ad;
    }

    public CacheInfo getExtra() {
        return extra;
    }
}
