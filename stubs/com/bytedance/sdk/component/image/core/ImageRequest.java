// Stand-in for the ad SDK's image pipeline (not served): the request the pipeline's handlers pass on, with the members they call.
package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.StageListener;
import com.bytedance.sdk.component.x.handler.Handler;

import java.util.Map;

public interface ImageRequest {
    LoaderContext getContext();
    CacheConfig getCacheConfig();
    StageListener getListener();
    ImageCallback getCallback();
    String getUrl();
    Map<String, String> getRequestHeaders();
    Object getRequestOptions();
    int getResultType();
    boolean searchAllBitmapCaches();
    String getRequestKey();
    String getRawKey();
    void setRawKey(String key);
    String getBitmapKey();
    void setBitmapKey(String key);
    void setFromCache(boolean fromCache);
    void setResponseInfo(Object info);
    void setError(ErrorInfo error);
    void setNextHandler(Handler handler);
}
