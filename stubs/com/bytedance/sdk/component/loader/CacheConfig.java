// Stand-in for the ad SDK's image pipeline (not served): how the loader searches its caches.
package com.bytedance.sdk.component.loader;

public interface CacheConfig {
    boolean isSearchAllCaches();

    boolean isWriteBack();
}
