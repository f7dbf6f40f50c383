// Stand-in for the ad SDK's per-slot cached-file helper (SDK internal, not served): the SDK's material file cache
// is not rebuilt, so a slot has no cached files and cleaning them up has nothing to remove.
package com.bytedance.sdk.openadsdk.core.cache;

import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;

public class CacheFileHelper {
    private final String key;

    private CacheFileHelper(String key) {
        this.key = key;
    }

    public static CacheFileHelper create(String key, AdConfigCache.FrequencyConfig config) {
        return new CacheFileHelper(key);
    }

    public void cleanup(AdConfigCache.FrequencyConfig config) {
    }
}
