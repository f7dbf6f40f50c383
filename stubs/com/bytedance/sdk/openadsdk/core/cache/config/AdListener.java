// Stand-in for the ad SDK's lookup of an ad cache's slot settings (SDK internal, not served): the cache types are
// the ad types that CacheManager.forType keeps (3 splash, 7 reward video, 8 full-screen video), and the settings
// are the three slot configurations that AdConfigCache parses and keeps.
package com.bytedance.sdk.openadsdk.core.cache.config;

import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;

public class AdListener {
    public static AdConfigCache.SlotConfig getSlotConfig(int cacheType) {
        switch (cacheType) {
            case 3:
                return AdConfigCache.getConfig();
            case 7:
                return AdConfigCache.getPrimaryConfig();
            case 8:
                return AdConfigCache.getSecondaryConfig();
            default:
                return null;
        }
    }
}
