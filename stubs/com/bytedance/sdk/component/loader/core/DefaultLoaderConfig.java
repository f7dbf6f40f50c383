// Stand-in for the ad SDK's image pipeline (not served): the plain loader configuration and its builder.
package com.bytedance.sdk.component.loader.core;

import com.bytedance.sdk.component.cache.lru.FileCacheConfig;
import com.bytedance.sdk.component.loader.LoaderConfig;
import com.bytedance.sdk.component.loader.NetworkFetcher;

import java.util.concurrent.Executor;

public class DefaultLoaderConfig implements LoaderConfig {
    private final FileCacheConfig cacheConfig;
    private final Executor executor;
    private final NetworkFetcher networkFetcher;

    private DefaultLoaderConfig(Builder builder) {
        cacheConfig = builder.cacheConfig;
        executor = builder.executor;
        networkFetcher = builder.networkFetcher;
    }

    @Override
    public FileCacheConfig getCacheConfig() {
        return cacheConfig;
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public NetworkFetcher getNetworkFetcher() {
        return networkFetcher;
    }

    public static class Builder {
        private FileCacheConfig cacheConfig;
        private Executor executor;
        private NetworkFetcher networkFetcher;

        public Builder setCacheConfig(FileCacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setNetworkFetcher(NetworkFetcher networkFetcher) {
            this.networkFetcher = networkFetcher;
            return this;
        }

        public DefaultLoaderConfig build() {
            return new DefaultLoaderConfig(this);
        }
    }
}
