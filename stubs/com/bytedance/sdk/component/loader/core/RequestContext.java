// Stand-in for the ad SDK's image pipeline (not served): the request as the loader-side handlers see it.
package com.bytedance.sdk.component.loader.core;

import com.bytedance.sdk.component.loader.CacheConfig;
import com.bytedance.sdk.component.loader.KeyValueCache;
import com.bytedance.sdk.component.loader.PipelineContext;
import com.bytedance.sdk.component.x.handler.Handler;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface RequestContext {
    String getRequestKey();
    String getCacheKey();
    CacheConfig getCacheConfig();
    boolean shouldSearchAllCaches();
    int getResultType();
    void setDataLength(int length);
    void setNextHandler(Handler handler);
    Loader getLoader();

    interface Loader {
        KeyValueCache getCache(CacheConfig config);
        KeyValueCache getWriteBackCache(CacheConfig config);
        Collection<PipelineContext> getAllCaches();
        Map<String, List<RequestContext>> getInFlightRequests();
    }
}
