// Stand-in for the cache strategies of the Kuaishou ad SDK (com.kwad), which is not served: a
// strategy loads a request's ads from the SDK's cache or its ad server. The ad server is not
// rebuilt and nothing fills the cache, so every strategy answers the request with no ad.
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.network.ErrorCode;

public abstract class CacheLoader {
    public abstract String getName();

    public void load(AdRequest request) {
        if (request.listener != null) {
            request.listener.onError(ErrorCode.DATA_EMPTY.errorCode, ErrorCode.DATA_EMPTY.msg);
        }
        if (request.callback != null) {
            request.callback.onError(ErrorCode.DATA_EMPTY.errorCode, ErrorCode.DATA_EMPTY.msg);
        }
    }
}
