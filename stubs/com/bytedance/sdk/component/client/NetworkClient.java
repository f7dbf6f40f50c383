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

    /** A file download on this client's settings: fetches the address and writes the answer's body to the file. */
    public com.bytedance.sdk.component.cache2.CacheDownloader createRequester() {
        final UriRequest request = createDownloader();
        return new com.bytedance.sdk.component.cache2.CacheDownloader() {
            private java.io.File target;

            @Override
            public void setUrl(String url) {
                request.setUrl(url);
            }

            @Override
            public void setFileInfo(String dir, String name) {
                target = new java.io.File(dir, name);
            }

            @Override
            public DownloadResponse execute() {
                DownloadResponse response = request.execute();
                if (response == null || !response.isSuccess() || target == null) {
                    return response;
                }
                byte[] body = response.getBodyBytes() != null ? response.getBodyBytes()
                        : (response.getBody() != null ? response.getBody().getBytes(java.nio.charset.StandardCharsets.UTF_8) : new byte[0]);
                target.getParentFile().mkdirs();
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(target)) {
                    out.write(body);
                    response.setFile(target);
                } catch (java.io.IOException e) {
                    return null;
                }
                return response;
            }
        };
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
