// Stand-in for the ad SDK's network client holder (SDK internal, not served): hands out requests on one shared
// client configuration.
package com.bytedance.sdk.openadsdk.core.http;

import com.bytedance.sdk.component.cache2.CacheDownloader;
import com.bytedance.sdk.component.cache2.HttpCall;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.client.NetworkClient;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.openadsdk.core.model.LoadInfo;

public class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private final NetClient netClient = new NetClient();
    private final NetworkClient networkClient = new NetworkClient.Builder().build();

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public NetClient getNetClient() {
        return netClient;
    }

    public NetClient getClient() {
        return netClient;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    public static class NetClient {
        private final RequestConfig config = new RequestConfig();
        private final LoadInfo loadInfo = new LoadInfo();

        public HttpCall newCall() {
            return new HttpCall(config);
        }

        public UriRequest newRequest() {
            return new UriRequest(config);
        }

        public CacheDownloader newDownloader() {
            return new CacheDownloader() {
            };
        }

        public RequestConfig getRequestConfig() {
            return config;
        }

        // The state of the client's loading, which callers switch on and off.
        public LoadInfo getLoadInfo() {
            return loadInfo;
        }
    }
}
