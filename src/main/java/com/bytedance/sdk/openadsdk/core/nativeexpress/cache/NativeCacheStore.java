/*
 * Stores rendering-template cache entries in a content-provider table. In front of that table sit
 * an in-memory LRU of up to maxCacheSize entries and a key-to-TemplateIndex map that is mirrored
 * into TemplateCache. The read methods queryAll, get and queryList query through ProviderClient,
 * turn rows into CacheEntry objects and put them into the LRU, so later lookups by key can skip
 * the provider. save updates or inserts one row depending on whether its key already exists, then
 * refreshes the LRU and, unless told not to, the index map and TemplateCache. deleteBatch clears a
 * key from all three layers, and every LRU put, get and remove runs under a single lock object.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.adexpress.vf.model.TemplateIndex;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.multipro.provider.ProviderClient;
import com.bytedance.sdk.openadsdk.core.settings4.TemplateCache;
import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import text.codec.runtime.core.decode.TextDecoder;

/**
 * 渲染模版缓存管理。
 */
public class NativeCacheStore {

    /**
     * 渲染模板缓存
     */
    private static volatile NativeCacheStore instance;
    /**
     * Guards every put, get and remove on lruCache. evict may take it while it is already held,
     * which works because Java monitors are reentrant.
     */
    private final Object lock = new Object();
    /**
     * Read only once, when lruCache is built during construction of the single instance, so
     * changing it later does not resize the existing cache.
     */
    public static int maxCacheSize = 20;
    /**
     * Every entry weighs 1, so the capacity counts entries: with the default of 20, putting a 21st
     * distinct key drops the least recently used one.
     */
    private final LruCache<String, CacheEntry> lruCache = new LruCache<String, CacheEntry>(maxCacheSize) {
        @Override
        public int sizeOf(String key, CacheEntry entry) {
            return weigh(key, entry);
        }

        public int weigh(String key, CacheEntry entry) {
            return 1;
        }
    };

    /**
     * Maps a cache key to the TemplateIndex last pushed toward TemplateCache for it. It is created
     * lazily by queryAll or save, so it can still be null when removeCache runs.
     */
    private volatile ConcurrentHashMap<String, TemplateIndex> adCache;


    /**
     * Becomes true on the first queryAll call; only a call that finds it still false adds entries
     * to adCache.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);

    private NativeCacheStore() {
    }

    /**
     * Removes one key from the LRU only and leaves the provider row and adCache untouched. An
     * empty key or an empty cache returns early without taking the lock.
     */
    private void evict(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (lruCache.size() <= 0) {
            return;
        }
        synchronized (lock) {
            lruCache.remove(key);
        }
    }

    /**
     * Double-checked locking: the volatile field lets a thread that skips the synchronized block
     * still see a fully built instance.
     */
    public static NativeCacheStore getInstance() {
        if (instance == null) {
            synchronized (NativeCacheStore.class) {
                if (instance == null) {
                    instance = new NativeCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * 查询所有的缓存
     */
    public List<CacheEntry> queryAll() {
        // 仅在首次查询时建立模板索引
        boolean isFirst = loaded.get();
        // isFirst captures the flag before it is set, so the first call sees false and builds the
        // index, while later calls only refill the LRU.
        loaded.set(true);

        List<CacheEntry> list = new ArrayList<>();
        // Reads every row of the cache table with no selection or sort order; a null cursor yields
        // an empty list.
        Cursor cursor = ProviderClient.query(AppContextHolder.getContext(), TextDecoder.decode(new byte[]{}, 67), null,
                null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {

                        // Column indices are looked up again for each row, and getColumnIndex
                        // returns -1 for a column that is absent.
                        int cachekeyColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 251));
                        int idColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 199));
                        int htmlColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 52));
                        int sourceColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 239));
                        int tsColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 211));
                        int windowHtmlColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 76));

                        // A row missing any required column is skipped, and continue still
                        // advances through moveToNext. The group column is optional: when it is
                        // absent the entry's group stays null.
                        if (cachekeyColumn == -1 || idColumn == -1 || htmlColumn == -1 || tsColumn == -1 || sourceColumn == -1) {
                            continue;
                        }

                        String windowHtml = null;
                        if (windowHtmlColumn != -1) {
                            windowHtml = cursor.getString(windowHtmlColumn);
                        }

                        String cacheKey = cursor.getString(cachekeyColumn);
                        String cacheId = cursor.getString(idColumn);
                        String cache = cursor.getString(htmlColumn);
                        String source = cursor.getString(sourceColumn);
                        Long ts = cursor.getLong(tsColumn);

                        CacheEntry entry = new CacheEntry().setKey(cacheKey).setId(cacheId).setContent(cache).setSource(source).setGroup(windowHtml).setTimestamp(ts);
                        list.add(entry);
                        synchronized (lock) {
                            // Each row also goes into the LRU, so with more than maxCacheSize rows
                            // only the last ones read stay cached, while the returned list still
                            // holds every row.
                            lruCache.put(cacheKey, entry);
                        }
                        if (!isFirst) {
                            if (adCache == null) {
                                adCache = new ConcurrentHashMap<>();
                            }
                            TemplateIndex index = null;
                            if (cacheKey != null && !adCache.contains(cacheKey)) {
                                // The index carries the row's group, key and id, the same three
                                // values save uses when it builds one.
                                index = new TemplateIndex(windowHtml, cacheKey, cacheId);
                                adCache.put(cacheKey, index);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ignored) {
                // A failure partway through the scan is logged, and the rows read so far are still
                // returned; the finally block closes the cursor in every case.
                LogUtils.logError(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 233), ignored);
            } finally {
                cursor.close();
            }


        }
        return list;
    }


    public static String getTableName() {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 58)).toString();
    }

    /**
     * Looks up one entry by key, first in the LRU and then in the provider. A cached entry counts
     * only when its id equals the source argument; a mismatch evicts it and returns null without
     * querying the provider. On an LRU miss, the provider is queried with key and source as the
     * selection arguments.
     */
    public CacheEntry get(String key, String source) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (lock) {
            CacheEntry entry = lruCache.get(key);
            if (entry != null) {
                if (!TextUtils.equals(source, entry.getId())) {
                    evict(key);
                    return null;
                }
                return entry;
            }
        }

        Cursor cursor = ProviderClient.query(AppContextHolder.getContext(), TextDecoder.decode(new byte[]{}, 100), null,
                StringDecoder.decode(new byte[]{}, 142), new String[]{key, source}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int cachekeyColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{-89, -61}, 183));
                        int idColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 153));
                        int htmlColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 30));
                        int sourceColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 30));
                        int tsColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 115));
                        int windowHtmlColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 5));

                        // Unlike queryAll, a missing required column ends the scan with break, so
                        // the method falls through and returns null.
                        if (cachekeyColumn == -1 || idColumn == -1 || htmlColumn == -1 || tsColumn == -1 || sourceColumn == -1) {
                            break;
                        }

                        String cacheKey = cursor.getString(cachekeyColumn);
                        String cacheId = cursor.getString(idColumn);
                        String cache = cursor.getString(htmlColumn);
                        String sourceHtml = cursor.getString(sourceColumn);

                        String windowHtml = null;
                        if (windowHtmlColumn != -1) {
                            windowHtml = cursor.getString(windowHtmlColumn);
                        }
                        Long ts = cursor.getLong(tsColumn);

                        CacheEntry entry = new CacheEntry().setKey(cacheKey).setId(cacheId).setSource(sourceHtml).setContent(cache).setGroup(windowHtml).setTimestamp(ts);
                        synchronized (lock) {
                            lruCache.put(cacheKey, entry);
                        }
                        // Every matching row is cached, but only the last one is returned, because
                        // the loop leaves only through this return once moveToNext finds no
                        // further row. For example, with two matching rows both land in the LRU
                        // and the second is returned.
                        if (!cursor.moveToNext()) {
                            return entry;
                        }
                    } while (true);
                }
            } catch (Throwable e) {
                // After the error is logged, the cursor is closed and the method returns null.
                LogUtils.logError(TextDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 12), e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * Removes a key from adCache. When the key's index has a non-empty parent key, it is also
     * deleted from TemplateCache under that parent. Keys with no index are ignored, and any
     * exception is swallowed, so deleteBatch carries on with its other keys.
     */
    public void removeCache(String key) {
        try {
            if (adCache == null || adCache.isEmpty()) {
                return;
            }
            TemplateIndex index = adCache.get(key);
            if (index == null) {
                return;
            }
            String source = index.getParentKey();
            if (!TextUtils.isEmpty(source)) {
                TemplateCache.getInstance().delete(source, key, true);
            }
            adCache.remove(key);
        } catch (Throwable ignored) {

        }

    }

    /**
     * Persists one entry under its key; an entry that is null or has an empty key is dropped. With
     * ignoreTemplateCache set to true, the method stops after the provider write and the LRU put,
     * leaving adCache and TemplateCache unchanged.
     */
    public void save(CacheEntry entry, boolean ignoreTemplateCache) {
        if (entry == null) {
            return;
        }
        if (TextUtils.isEmpty(entry.getKey())) {
            return;
        }

        String oldSource = null;

        // Checks first for an existing row with this key. Its presence picks update over insert,
        // and the value stored in one of its columns is kept in oldSource so TemplateCache can
        // remove the key from its previous grouping.
        Cursor cursor = ProviderClient.query(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, 36), null,
                TextDecoder.decode(new byte[]{}, 92), new String[]{entry.getKey()}, null, null, null);

        // Only a non-null cursor with at least one row counts as existing; otherwise the entry is
        // inserted.
        boolean hasIndex = cursor != null && cursor.getCount() > 0;
        if (hasIndex) {
            try {
                if (cursor.moveToFirst()) {
                    int sourceColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 21));
                    oldSource = cursor.getString(sourceColumn);
                }
                cursor.close();
            } catch (Throwable ignored) {

            }

        } else if (cursor != null) {
            cursor.close();
        }

        // All six columns are written on both update and insert, so an update overwrites every
        // stored field of the row.
        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode(new byte[]{}, 33), entry.getKey());
        cv.put(TextDecoder.decode(new byte[]{}, 225), entry.getId());
        cv.put(TextDecoder.decode(new byte[]{}, 93), entry.getContent());
        cv.put(TextDecoder.decode(new byte[]{}, 19), entry.getTimestamp());
        cv.put(StringDecoder.decode(new byte[]{}, 192), entry.getGroup());
        cv.put(StringDecoder.decode(new byte[]{}, 176), entry.getSource());

        if (hasIndex) {
            ProviderClient.update(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, 85), cv,
                    StringDecoder.decode(new byte[]{}, 43), new String[]{entry.getKey()});
        } else {
            ProviderClient.insert(AppContextHolder.getContext(), TextDecoder.decode(new byte[]{}, 149), cv);
        }

        synchronized (lock) {
            // The LRU keeps the caller's own entry object, so later lookups by this key return
            // that same instance until it is evicted.
            lruCache.put(entry.getKey(), entry);
        }

        if (ignoreTemplateCache) {
            return;
        }

        //缓存到旧的缓存中
        try {
            if (adCache == null) {
                adCache = new ConcurrentHashMap<>();
            }
            TemplateIndex index = new TemplateIndex(entry.getGroup(), entry.getKey(), entry.getId());
            adCache.put(entry.getKey(), index);
            // Deleting under the old value before updating under the new group keeps the key from
            // staying listed where it no longer belongs. When no row existed, oldSource is null
            // and only the update runs.
            if (oldSource != null) {
                TemplateCache.getInstance().delete(oldSource, index.getKey(), true);
            }
            TemplateCache.getInstance().update(entry.getGroup(), index, true);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Collects the entries whose rows match the given value. It returns null for an empty argument
     * and an empty set when nothing matches. Keys already in the LRU reuse the cached instance;
     * other rows are rebuilt from the cursor and cached. A row is skipped when it has no key, or,
     * on a cache miss, when the column read into cacheId is missing or empty.
     */
    public Set<CacheEntry> queryList(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Set<CacheEntry> set = new HashSet<>();

        Cursor cursor = ProviderClient.query(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, 233), null,
                TextDecoder.decode(new byte[]{}, 229), new String[]{source}, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int cachekeyColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 154));
                        if (cachekeyColumn == -1) {
                            continue;
                        }
                        String cacheKey = cursor.getString(cachekeyColumn);
                        if (TextUtils.isEmpty(cacheKey)) {
                            continue;
                        }
                        CacheEntry entry;
                        synchronized (lock) {
                            entry = lruCache.get(cacheKey);
                        }
                        if (entry != null) {
                            set.add(entry);
                        } else {
                            entry = new CacheEntry();
                            int idColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 70));
                            if (idColumn == -1) {
                                continue;
                            }
                            String cacheId = cursor.getString(idColumn);
                            if (TextUtils.isEmpty(cacheId)) {
                                continue;
                            }
                            entry.setSource(cacheId);
                            entry.setKey(cacheKey);
                            entry.setGroup(source);
                            int htmlColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 69));
                            int sourceColumn = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 246));
                            int tsColumn = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 240));
                            // The remaining columns are optional: when one is absent, that field
                            // keeps the value it has on a fresh CacheEntry.
                            if (htmlColumn != -1) {
                                String cache = cursor.getString(htmlColumn);
                                entry.setId(cache);
                            }
                            if (sourceColumn != -1) {
                                String template = cursor.getString(sourceColumn);
                                entry.setContent(template);
                            }
                            if (tsColumn != -1) {
                                Long ts = cursor.getLong(tsColumn);
                                entry.setTimestamp(ts);
                            }
                            set.add(entry);
                            synchronized (lock) {
                                lruCache.put(cacheKey, entry);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ignored) {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 14), ignored);
            } finally {
                cursor.close();
            }
        }
        return set;
    }


    /**
     * For each key in turn, removes it from the LRU, deletes its provider row, and drops its index
     * from adCache and TemplateCache. A null or empty set does nothing.
     */
    public void deleteBatch(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return;
        }
        String[] ids = set.toArray(new String[set.size()]);
        if (ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                evict(ids[i]);
                ProviderClient.delete(AppContextHolder.getContext(), TextDecoder.decode(new byte[]{}, 61),
                        StringDecoder.decode(new byte[]{}, 126), new String[]{ids[i]});
                removeCache(ids[i]);
            }
        }
    }
}
