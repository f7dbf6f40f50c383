// Stand-in for the ad SDK's loaded splash ad (SDK internal, not served): the ad, whether it was a preload, its
// image and what its load reported (code, headers, size, duration, format), and its state.
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.openadsdk.core.image.ImageResult;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import java.util.Map;

public class SplashAd {
    private final ImageResult image;
    private final AdModel adModel;
    private final boolean preload;
    private boolean valid;
    private boolean fromCache;
    private boolean partialLoaded;
    private boolean showReady = true;
    private DownloadResponse downloadResponse;
    private AdExtraInfo extraInfo;
    private Map<String, String> extraMap;
    private int imageCode;
    private String preferredValue;
    private long size;
    private long duration;
    private String format;

    public SplashAd(AdModel adModel, boolean preload) {
        this(null, adModel, preload);
    }

    public SplashAd(ImageResult image, AdModel adModel, boolean preload) {
        this.image = image;
        this.adModel = adModel;
        this.preload = preload;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setPartialLoaded(boolean partialLoaded) {
        this.partialLoaded = partialLoaded;
    }

    public void setShowReady(boolean showReady) {
        this.showReady = showReady;
    }

    public void setDownloadResponse(DownloadResponse downloadResponse) {
        this.downloadResponse = downloadResponse;
    }

    public void setExtraInfo(AdExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExtraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    public void setImageCode(int imageCode) {
        this.imageCode = imageCode;
    }

    public void setPreferredValue(String preferredValue) {
        this.preferredValue = preferredValue;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
