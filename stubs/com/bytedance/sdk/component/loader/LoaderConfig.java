// Stand-in for the ad SDK's image pipeline (not served): a loader's configuration (its caches, executor and network
// fetcher).
package com.bytedance.sdk.component.loader;

import com.bytedance.sdk.component.cache.lru.FileCacheConfig;

import java.util.concurrent.Executor;

public interface LoaderConfig {
    FileCacheConfig getCacheConfig();

    Executor getExecutor();

    NetworkFetcher getNetworkFetcher();
}
