// Stand-in for the ad SDK's network client holder (SDK internal, not served): hands out requests on one shared
// client configuration.
package com.bytedance.sdk.openadsdk.core.http;

import com.bytedance.sdk.component.cache2.HttpCall;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;

public class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private final NetClient netClient = new NetClient();

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public NetClient getNetClient() {
        return netClient;
    }

    public NetClient getClient() {
        return netClient;
    }

    public static class NetClient {
        private final RequestConfig config = new RequestConfig();

        public HttpCall newCall() {
            return new HttpCall(config);
        }

        public UriRequest newRequest() {
            return new UriRequest(config);
        }

        public RequestConfig getRequestConfig() {
            return config;
        }
    }
}
