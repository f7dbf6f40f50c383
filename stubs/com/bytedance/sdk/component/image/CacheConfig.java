// Stand-in for the ad SDK's image pipeline (not served): which caches a request may use.
package com.bytedance.sdk.component.image;

public interface CacheConfig {
    boolean isBitmapMemoryCacheEnabled();
    boolean isRawMemoryCacheEnabled();
    boolean isDiskCacheEnabled();
    boolean isSearchAllBitmapCaches();
}
