// Stand-in for the ad SDK's HTTP client (not in the tree): a request of the client; hands on to OkHttp's.
package com.bytedance.sdk.component.httpclient.core;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public static class Builder {
        private final Request.Builder builder = new Request.Builder();

        public Builder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        public Builder url(HttpUrl url) {
            builder.url(url);
            return this;
        }

        public Builder method(String method, RequestBody body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public Builder header(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            builder.cacheControl(cacheControl.control);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
