// Stand-in for the ad SDK's intercepted-resource answer (SDK internal, not served): the web response served from
// the cache and where it came from.
package com.bytedance.sdk.component.adexpress.template.cache;

import android.webkit.WebResourceResponse;

public class CacheResponse {
    private int type;
    private WebResourceResponse response;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WebResourceResponse getResponse() {
        return response;
    }

    public void setResponse(WebResourceResponse response) {
        this.response = response;
    }
}
