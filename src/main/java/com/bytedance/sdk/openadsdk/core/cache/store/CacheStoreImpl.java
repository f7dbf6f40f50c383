/*
 * Persists cache entries in an AdCache obtained from HttpClientFactory, storing under each
 * prefixed key a string set whose members are CacheEntry objects serialized as JSON. Each
 * operation copies the set for a key into a fresh CopyOnWriteArraySet, parses members with
 * CacheEntry.parse, filters or rewrites them, and writes the whole set back with storage.put, so
 * every change replaces the full set for that key. Lookups go through selectBestRecord, which
 * skips unusable, excluded or too-old entries and then picks one by the query's strategy.
 */
package com.bytedance.sdk.openadsdk.core.cache.store;

import android.text.TextUtils;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.strings.codec.text.StringDecoder;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存存储，每个key下保存一组JSON格式的记录
 */
public class CacheStoreImpl implements CacheStore {
    /**
     * Static, so every instance of this class reads and writes the same storage, built once when
     * the class loads.
     */
    private static final AdCache storage = HttpClientFactory.buildRequest(StringDecoder.decode(new byte[]{}, 46));

    /**
     * One persisted record; key holds the record's data string, since put passes record.data into
     * it and selectBestRecord returns it as the record's data.
     */
    public static class CacheEntry {
        public String key;
        public String tag;
        public long createdAt;
        public long expiresAt;
        public boolean enabled;
        /**
         * put fills this from its ttlMinutes argument, and the MRU strategy compares it.
         */
        public long hits;
        /**
         * The six-argument constructor sets 7010; strict queries treat any other value as stale.
         */
        public int status;

        public CacheEntry(String key, long createdAt, long expiresAt, boolean enabled, String tag, long hits, int status) {
            this.createdAt = createdAt;
            this.expiresAt = expiresAt;
            this.enabled = enabled;
            this.key = key;
            this.tag = tag;
            this.hits = hits;
            this.status = status;
        }

        public CacheEntry(String key, long createdAt, long expiresAt, boolean enabled, String tag, long hits) {
            this(key, createdAt, expiresAt, enabled, tag, hits, 7010);
        }

        public boolean isUsable(CacheBackend.CacheQuery query) {
            // Usable requires both not stale and enabled false, so an entry whose enabled is true
            // is never returned by selectBestRecord.
            return !isStale(query) && !enabled;
        }

        public boolean isStale(CacheBackend.CacheQuery query) {
            // expiresAt is compared as an absolute millisecond time: an entry parsed with
            // expiresAt 0 is stale at any current time, as is one whose data string is empty.
            return System.currentTimeMillis() > expiresAt || TextUtils.isEmpty(key)
                    || (query.isStrict() && 7010 != status);
        }

        @Override
        public String toString() {
            // parse reads the fields back by its own decoded names, so both sets of names have to
            // match for a value to survive a round trip.
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 174), createdAt);
                json.put(StringDecoder.decode(new byte[]{}, 147), expiresAt);
                json.put(guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 253), enabled);
                json.put(StringDecoder.decode(new byte[]{}, 146), key);
                json.put(StringDecoder.decode(new byte[]{}, 89), status);
                json.put(guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 0), tag);
                json.put(guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 190), hits);
            } catch (JSONException ignored) {
            }
            // On JSONException the fields written so far are still returned as a partial JSON
            // string.
            return json.toString();
        }

        public static CacheEntry parse(String value) {
            // Never throws: if the JSON fails to parse, the defaults stay, including enabled true
            // and an empty key, which makes the entry stale; a parsed JSON lacking the enabled
            // field gives false instead.
            String key = "";
            long createdAt = 0;
            long expiresAt = 0;
            boolean enabled = true;
            String k2 = "";
            long hits = 0;
            int status = 0;
            try {
                JSONObject jsonObject = new JSONObject(value);
                createdAt = jsonObject.optLong(guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 147), 0);
                expiresAt = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 215), 0);
                enabled = jsonObject.optBoolean(guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 106), false);
                key = jsonObject.optString(guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 101), "");

                k2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, 216), "");
                hits = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 161), 0);
                status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 43), 0);
            } catch (JSONException ignored) {
            }
            // k2 fills the tag slot of the constructor.
            return new CacheEntry(key, createdAt, expiresAt, enabled, k2, hits, status);
        }
    }

    /**
     * 存储key：前缀 + key，key为空时使用默认值
     */
    private String buildKey(String key) {
        // Null or empty keys all map to one default key, so such calls share a single stored set.
        if (TextUtils.isEmpty(key)) {
            key = guard.strings.codec.text.runtime.StringDecoder.decode(new byte[]{}, 64);
        }
        return StringDecoder.decode(new byte[]{}, 66) + key;
    }


    /**
     * 将该key下所有记录的enabled置为false
     */
    @Override
    public void invalidate(String key) {
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        // Each entry is reparsed and reserialized with enabled false, and the rebuilt set replaces
        // the stored one.
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        CopyOnWriteArraySet<String> storeSet = new CopyOnWriteArraySet<>();
        for (String item : cacheSet) {
            CacheEntry entry = CacheEntry.parse(item);
            entry.enabled = false;
            storeSet.add(entry.toString());
        }
        storage.put(buildKey(key), storeSet);
    }

    /**
     * 写入一条记录，数量达到上限时先移除一条
     */
    @Override
    public void put(String key, CacheBackend.CacheRecord record, boolean eligible, long ttlMinutes, CacheBackend.CacheQuery method) {
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        // A non-positive maxCount makes put a no-op: the method returns before anything is
        // written.
        if (method.maxCount() <= 0) {
            return;
        }
        // if over limit
        if (method
                .maxCount() > 0 && cacheSet.size() >= method.maxCount()) {
            // remove the entry with the largest createdAt
            long first = 0;
            // Evicts the entry with the greatest createdAt: with maxCount 2 and entries created at
            // 100 and 200, the one at 200 goes before the new entry is added, keeping the size at
            // 2. Only one entry is removed, so a set already above maxCount stays above it.
            String firstItem = null;
            for (String item : cacheSet) {
                CacheEntry itemKey = CacheEntry.parse(item);
                if (firstItem == null || first < itemKey.createdAt) {
                    firstItem = item;
                    first = itemKey.createdAt;
                }
            }
            cacheSet.remove(firstItem);
        }
        // The new entry stores record.data as its key, eligible as enabled and ttlMinutes as hits;
        // status defaults to 7010.
        cacheSet.add(new CacheEntry(record.data, record.createdAt, record.expiresAt, eligible, record.tag, ttlMinutes).toString());
        storage.put(buildKey(key), cacheSet);
    }


    /**
     * 获取缓存
     */
    @Override
    public CacheBackend.CacheRecord get(String key, CacheBackend.CacheQuery method, long qualifications) {
        // Same lookup as the overload below, with no tag exclusions.
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        return selectBestRecord(cacheSet, method, qualifications, null);
    }

    /**
     * 获取缓存，排除指定tag的记录
     */
    @Override
    public CacheBackend.CacheRecord get(String key, CacheBackend.CacheQuery method, long qualifications, List<String> excludedTags) {
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        return selectBestRecord(cacheSet, method, qualifications, excludedTags);
    }

    /**
     * The returned record carries only the data, createdAt, expiresAt and tag of the chosen entry;
     * enabled, hits and status are dropped.
     */
    private CacheBackend.CacheRecord selectBestRecord(CopyOnWriteArraySet<String> cacheSet, CacheBackend.CacheQuery method, long qualifications, List<String> excludedTags) {
        CacheEntry lastRecord = null;
        for (String item : cacheSet) {
            CacheEntry record = CacheEntry.parse(item);
            if (record.isUsable(method)) {
                // 排除指定tag的记录
                String tag = record.tag;
                // Entries with a null tag are never excluded.
                if (excludedTags != null && tag != null) {
                    if (excludedTags.contains(tag)) {
                        continue;
                    }
                }

                // 资格过期的
                if (qualifications > 0 && record.createdAt < qualifications) {
                    // qualifications acts as a minimum creation time: with 1000, an entry created
                    // at 999 is skipped and one at 1000 kept; zero or negative disables the check.
                    continue;
                }

                // LRU keeps the entry with the latest createdAt, MRU the one with the most hits,
                // ties keeping the first seen; any other strategy returns the first qualifying
                // entry in the order the copied set iterates.
                switch (method.strategy()) {
                    case LRU:
                        // find last
                        if (lastRecord == null || lastRecord.createdAt < record.createdAt) {
                            lastRecord = record;
                        }
                        break;
                    case MRU:
                        if (lastRecord == null || lastRecord.hits < record.hits) {
                            lastRecord = record;
                        }
                        break;
                    default: // 默认直接返回
                        return new CacheBackend.CacheRecord(record.key, record.createdAt, record.expiresAt, record.tag);
                }
            }
        }

        if (lastRecord != null) {
            return new CacheBackend.CacheRecord(lastRecord.key, lastRecord.createdAt, lastRecord.expiresAt, lastRecord.tag);
        }

        // Reached when no entry passes the filters, including when the key has no stored set.
        return null;
    }


    /**
     * 清理该key下的全部缓存
     */
    @Override
    public void remove(String key) {
        // Drops the whole set for this key, whatever the entries' state.
        storage.remove(buildKey(key));
    }


    /**
     * 移除失效的记录
     */
    @Override
    public void removeInvalid(String key, CacheBackend.CacheQuery method) {
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        CopyOnWriteArraySet<String> store = new CopyOnWriteArraySet<>();
        for (String item : cacheSet) {
            CacheEntry record = CacheEntry.parse(item);
            // 检查这个key是否有效，
            if (record.isStale(method)) {
                continue;
            }
            // Survivors are rewritten through toString rather than kept as stored.
            store.add(record.toString());
        }
        storage.put(buildKey(key), store);
    }


    /**
     * The query is ignored; storage.clear removes every key in this storage, not just one cache
     * key.
     */
    @Override
    public void clear(CacheBackend.CacheQuery method) {
        // 直接清理所有
        storage.clear();
    }

    @Override
    public void removeByTag(String key, String tag) {
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        CopyOnWriteArraySet<String> store = new CopyOnWriteArraySet<>();
        for (String item : cacheSet) {
            CacheEntry record = CacheEntry.parse(item);

            // 剔除相同tag
            if (TextUtils.equals(record.tag, tag)) {
                continue;
            }

            // Kept entries are written back as their original strings, without reparsing.
            store.add(item);
        }
        storage.put(buildKey(key), store);
    }

    @Override
    public void setEnabledByTag(String key, String tag, boolean enabled) {
        CopyOnWriteArraySet<String> cacheSet = new CopyOnWriteArraySet<>();
        cacheSet.addAll(storage.getStringSet(buildKey(key), cacheSet));
        CopyOnWriteArraySet<String> storeSet = new CopyOnWriteArraySet<>();
        for (String item : cacheSet) {
            CacheEntry record = CacheEntry.parse(item);

            // 相同tag修改即可
            if (TextUtils.equals(record.tag, tag)) {
                record.enabled = enabled;
                // Only matching entries are reserialized; the others keep their stored string.
                storeSet.add(record.toString());
            } else {
                storeSet.add(item);
            }
        }
        // The rebuilt set replaces the stored one even when no tag matched.
        storage.put(buildKey(key), storeSet);
    }
}
