// Stand-in for the ad SDK's HTTP client (not in the tree): the parsed address of a Request2 (the tree names it HttpMethod); parsing hands on to OkHttp.
package com.bytedance.sdk.component.net.http;

import okhttp3.HttpUrl;

public final class HttpMethod {
    private final HttpUrl url;

    private HttpMethod(HttpUrl url) {
        this.url = url;
    }

    public static HttpMethod parse(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new HttpMethod(parsed);
    }

    /** Builds an address from its parts; hands on to OkHttp's HttpUrl.Builder. */
    public static final class Builder {
        private final HttpUrl.Builder builder = new HttpUrl.Builder();

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder encodedPath(String path) {
            builder.encodedPath(path.startsWith("/") ? path : "/" + path);
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public HttpMethod build() {
            return new HttpMethod(builder.build());
        }
    }

    public java.net.URL url() {
        return url.url();
    }

    public HttpUrl toHttpUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
