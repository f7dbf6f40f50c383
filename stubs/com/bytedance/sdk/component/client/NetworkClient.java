// Stand-in for the missing part of the ad SDK: NetworkClient, with the members the tree's files use.
package com.bytedance.sdk.component.client;

import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;

import java.util.concurrent.TimeUnit;

public class NetworkClient {
    private final RequestConfig config;

    private NetworkClient(RequestConfig config) {
        this.config = config;
    }

    public static void configureLogging() {
    }

    /** A download request that runs on this client's settings. */
    public UriRequest createDownloader() {
        return new UriRequest(config);
    }

    public static class Builder {
        private final RequestConfig.RequestConfigBuilder builder = new RequestConfig.RequestConfigBuilder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public NetworkClient build() {
            return new NetworkClient(builder.build());
        }
    }
}
