// Stand-in for the ad SDK's image pipeline (not served): a network fetcher's answer.
package com.bytedance.sdk.component.x.net;

import java.util.Map;

public class FetchResponse<T> {
    private final int code;
    private final T body;
    private final String message;
    private final Map<String, String> headers;
    private com.bytedance.sdk.component.loader.net.FetchMetrics metrics;

    public FetchResponse(int code, T body, String message, Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.message = message;
        this.headers = headers;
    }

    public FetchResponse(int code, T body, String message) {
        this(code, body, message, null);
    }

    public void setMetrics(com.bytedance.sdk.component.loader.net.FetchMetrics metrics) {
        this.metrics = metrics;
    }
}
