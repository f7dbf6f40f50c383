// Stand-in for the ad SDK's HTTP client (not in the tree): an answer of the client (OkHttp's).
package com.bytedance.sdk.component.httpclient.core;

public class NetResponse {
    public final okhttp3.Response raw;

    public NetResponse(okhttp3.Response raw) {
        this.raw = raw;
    }
}
