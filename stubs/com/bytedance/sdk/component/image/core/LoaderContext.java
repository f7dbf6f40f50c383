// Stand-in for the ad SDK's image pipeline (not served): the loader's caches, decoder, network client and executor that the handlers reach.
package com.bytedance.sdk.component.image.core;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.CacheKeyGenerator;
import com.bytedance.sdk.component.image.NetworkClient;
import com.bytedance.sdk.component.image.core.decode.BitmapDecoder;
import com.bytedance.sdk.component.loader.KeyValueCache;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface LoaderContext {
    KeyValueCache<String, byte[]> getDiskCache(CacheConfig config);
    KeyValueCache<String, byte[]> getRawMemoryCache(CacheConfig config);
    BitmapCache getBitmapCache(CacheConfig config);
    Collection<BitmapCache> getBitmapCaches();
    BitmapDecoder getDecoder(ImageRequest request);
    NetworkClient getNetworkClient();
    ExecutorService getExecutor();
    CacheKeyGenerator getKeyGenerator();
    Map<String, List<ImageRequest>> getPendingRequests();
    void recordFailure();
}
