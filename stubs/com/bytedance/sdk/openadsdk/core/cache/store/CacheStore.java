// Stand-in for the ad SDK's ad cache store interface (SDK internal, not served): what an ad cache's backend asks of
// its store; CacheStoreImpl keeps the records in a key-value store, CacheDbStore in the SDK's provider tables.
package com.bytedance.sdk.openadsdk.core.cache.store;

import java.util.List;

public interface CacheStore {
    void invalidate(String key);

    void put(String key, CacheBackend.CacheRecord record, boolean eligible, long ttl, CacheBackend.CacheQuery query);

    CacheBackend.CacheRecord get(String key, CacheBackend.CacheQuery query, long minCreateTime);

    CacheBackend.CacheRecord get(String key, CacheBackend.CacheQuery query, long minCreateTime, List<String> excludedTags);

    void remove(String key);

    void removeInvalid(String key, CacheBackend.CacheQuery query);

    void clear(CacheBackend.CacheQuery query);

    void removeByTag(String key, String tag);

    void setEnabledByTag(String key, String tag, boolean enabled);
}
