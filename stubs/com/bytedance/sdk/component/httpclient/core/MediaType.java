// Stand-in for the ad SDK's HTTP client (not in the tree): a media type (OkHttp's).
package com.bytedance.sdk.component.httpclient.core;

public final class MediaType {
    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType parse(String value) {
        okhttp3.MediaType type = value == null ? null : okhttp3.MediaType.parse(value);
        return type == null ? null : new MediaType(type);
    }
}
