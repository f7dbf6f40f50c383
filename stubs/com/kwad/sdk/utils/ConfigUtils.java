// Stand-in for the settings loader of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's stored cache and screen settings; none are stored here.
package com.kwad.sdk.utils;

import com.kwad.sdk.json.model.CacheConfig;
import com.kwad.sdk.json.model.ScreenConfig;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static CacheConfig loadCacheConfig() {
        return null;
    }

    public static ScreenConfig loadScreenConfig() {
        return null;
    }
}
