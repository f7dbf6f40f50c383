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
