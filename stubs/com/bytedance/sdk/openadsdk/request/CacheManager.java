// Stand-in for the ad SDK's web-page cache interface (SDK internal, not served): what the page's cache and
// record handlers ask of their manager (WebCacheManager implements it).
package com.bytedance.sdk.openadsdk.request;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public interface CacheManager {
    AtomicInteger getPageLoadCount();

    HashMap<String, HashMap<String, byte[]>> getResourceCache();

    void execute(Runnable runnable);
}
