// Stand-in for the ad SDK's splash load context (SDK internal, not served): what a finished splash load hands the ad
// it made: the context, the slot and its id, the loaded ad, how it is to show, whether it came from the cache and how
// long the load took.
package com.bytedance.sdk.openadsdk.core.component.splash.load.model;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class SplashLoadContext {
    private final Context context;
    private final AdExtraInfo slotInfo;
    private final String slotId;
    private final SplashAd2 loadedAd;
    private final SplashShowInfo showInfo;
    private final boolean cacheHit;
    private final long elapsedTime;

    public SplashLoadContext(Context context, AdExtraInfo slotInfo, String slotId, SplashAd2 loadedAd,
                             SplashShowInfo showInfo, boolean cacheHit, long elapsedTime) {
        this.context = context;
        this.slotInfo = slotInfo;
        this.slotId = slotId;
        this.loadedAd = loadedAd;
        this.showInfo = showInfo;
        this.cacheHit = cacheHit;
        this.elapsedTime = elapsedTime;
    }

    public Context getContext() {
        return context;
    }

    public AdExtraInfo getSlotInfo() {
        return slotInfo;
    }

    public String getSlotId() {
        return slotId;
    }

    public SplashAd2 getLoadedAd() {
        return loadedAd;
    }

    public SplashShowInfo getShowInfo() {
        return showInfo;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }
}
