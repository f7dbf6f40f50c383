// Stand-in for the missing part of the ad SDK: CacheBackend, the cached ad records of one ad type. The records live in
// CacheStoreImpl (the SDK's key-value record store), at most MAX_RECORDS a key; the newest usable record is read first.
package com.bytedance.sdk.openadsdk.core.cache.store;

import java.util.List;

public class CacheBackend {
    private static final int MAX_RECORDS = 5;

    public enum Strategy {
        LRU, MRU, FIRST
    }

    public enum SortMode {
        ASCENDING, DESCENDING
    }

    public static class CacheRecord {
        public final String data;
        public final long createdAt;
        public final long expiresAt;
        public final String tag;
        public int type;

        public CacheRecord(String data, long createdAt, long expiresAt, String tag) {
            this.data = data;
            this.createdAt = createdAt;
            this.expiresAt = expiresAt;
            this.tag = tag;
        }
    }

    // How the records of one ad type are read and kept.
    public static class CacheQuery {
        private final String name;
        private final boolean strict;

        public CacheQuery(String name, boolean strict) {
            this.name = name;
            this.strict = strict;
        }

        public int maxCount() {
            return MAX_RECORDS;
        }

        public Strategy strategy() {
            return Strategy.LRU;
        }

        public boolean isStrict() {
            return strict;
        }

        public String getName() {
            return name;
        }

        public boolean isGlobal() {
            return false;
        }

        public SortMode getSortMode() {
            return SortMode.DESCENDING;
        }
    }

    private final CacheStoreImpl store = new CacheStoreImpl();
    private final CacheQuery query;

    public CacheBackend(int type) {
        query = new CacheQuery(String.valueOf(type), false);
    }

    public void deleteKey(String key) {
        store.invalidate(key);
    }

    public void expireKey(String key) {
        store.removeInvalid(key, query);
    }

    public void put(String key, CacheRecord record, boolean eligible, long bucket) {
        store.put(key, record, eligible, bucket, query);
    }

    public CacheRecord get(String key, boolean strict, long qualifications) {
        return store.get(key, new CacheQuery(query.getName(), strict), qualifications);
    }

    // The newest usable record of the key whose tag is not one of excludedTags.
    public CacheRecord load(String key, List<String> excludedTags) {
        return store.get(key, query, 0, excludedTags);
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void removeByTag(String key, String tag) {
        store.removeByTag(key, tag);
    }

    public void setEnabledByTag(String key, String tag, boolean enabled) {
        store.setEnabledByTag(key, tag, enabled);
    }

    public void clear() {
        store.clear(query);
    }

    // The records are in the store; the backend holds nothing to let go of.
    public void release() {
    }
}
