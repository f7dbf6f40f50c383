// Stand-in for the missing part of the ad SDK: where a template resource was found (a numbered source) and its web answer.
package com.bytedance.sdk.component.adexpress.cache;

import android.webkit.WebResourceResponse;

public class ResourceLoadResult {
    private int type;
    private WebResourceResponse response;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setResponse(WebResourceResponse response) {
        this.response = response;
    }
}
