// Stand-in for the ad SDK's image pipeline (not served): what the network client is asked to fetch.
package com.bytedance.sdk.component.image.net;

import com.bytedance.sdk.component.image.StageListener;

import java.util.Map;

public class NetRequest {
    private final String url;
    private final Map<String, String> headers;
    private final Object options;
    private final StageListener listener;

    public NetRequest(String url, Map<String, String> headers, Object options, StageListener listener) {
        this.url = url;
        this.headers = headers;
        this.options = options;
        this.listener = listener;
    }
}
