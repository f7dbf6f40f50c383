// Stand-in for the missing part of the ad SDK: the service the host SDK hands the template layer
// (its download requests and material-cache limits).
package com.bytedance.sdk.component.adexpress.template.manager;

import com.bytedance.sdk.component.cache2.UriRequest;

public interface VSAPIService {
    UriRequest newRequest();

    int getMaxCacheCount();

    String getDefaultCategory();
}
