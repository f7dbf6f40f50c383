// Stand-in for the ad SDK's HTTP client (not in the tree): a request body (OkHttp's).
package com.bytedance.sdk.component.httpclient.core;

public class RequestBody {
    final okhttp3.RequestBody body;

    RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    private static okhttp3.MediaType type(MediaType mediaType) {
        return mediaType == null ? null : mediaType.type;
    }

    public static RequestBody create(MediaType mediaType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(content, type(mediaType)));
    }

    public static RequestBody create(MediaType mediaType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(content, type(mediaType)));
    }
}
