/*
 * Stores ad material records in a database table, with an in-memory LRU cache and an index from
 * material key to template entry in front of it. The read methods getByKey, queryAllByKey and
 * loadAll look in the cache first or fill it from cursor rows. The save method inserts or updates
 * a row, caches the material and, unless told not to, refreshes the index and the template store
 * held by AdExpressManager. The deleteAll method removes each key from the cache, then from the
 * table, then through deleteByKey from the template store and the index. The class is a lazily
 * created singleton, and it reaches the cache under one lock object.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.strings.codec.impl.StringDecoder;
import com.bytedance.sdk.component.adexpress.vf.model.AdMaterial;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateIndex;
import com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import encoded.text.runtime.support.TextDecoder;

public class AdCache {

    /**
     * Cache capacity. Because sizeOf weighs every entry as 1, this is a count of entries: with
     * 2000, the 2001st distinct put evicts the least recently used material. It is read only in
     * the constructor, so changing it after getInstance has run has no effect.
     */
    public static int maxSize = 2000;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AdCache instance = null;
    /**
     * Every get, put and remove on pageCache in this class runs while holding this lock.
     */
    private final Object lock = new Object();
    /**
     * The first loadAll call sets this to true. Each call reads it before setting it, so only a
     * call that finds it false adds indexMap entries.
     */
    private AtomicBoolean loadingAll;
    private LruCache<String, AdMaterial> pageCache;
    // 写入过内存缓存的key
    private Set<String> cachedKeys;
    /**
     * Maps a material key to its parent key and url, which template-store deletes need. It stays
     * null until loadAll or save creates it, and while it is null or empty, deleteByKey does
     * nothing.
     */
    private volatile ConcurrentHashMap<String, TemplateIndex> indexMap;

    private AdCache() {
        this.loadingAll = new AtomicBoolean(false);

        this.pageCache = new LruCache<String, AdMaterial>(maxSize) {
            @Override
            public int sizeOf(String key, AdMaterial adMaterial) {
                // Each entry counts as one unit whatever its content, so the LRU limit is an entry
                // count, not a byte size.
                return entrySize(key, adMaterial);
            }


            public int entrySize(String key, AdMaterial adMaterial) {
                return 1;
            }
        };

        this.cachedKeys = Collections.synchronizedSet(new HashSet<String>());
    }

    private void removeFromMemory(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Skips taking the lock when the cache holds nothing to remove.
        if (pageCache != null && pageCache.size() > 0) {
            synchronized (lock) {
                pageCache.remove(key);
            }
        }
    }


    public static AdCache getInstance() {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public void deleteByKey(String key) {
        try {
            // Only keys present in indexMap are handled, because the parent key passed to the
            // template store comes from the index entry.
            if (indexMap == null || indexMap.isEmpty()) {
                return;
            }
            TemplateIndex model = indexMap.get(key);
            if (model == null) {
                return;
            }
            String path = model.getParentKey();
            if (!TextUtils.isEmpty(path) && AdExpressManager.getInstance().getTemplateStore() != null) {
                AdExpressManager.getInstance().getTemplateStore().delete(path, key);
            }
            // The index entry is removed even when its parent key is empty or there is no template
            // store, so the store delete is skipped in those cases.
            indexMap.remove(key);
        } catch (Throwable ignored) {
        }
    }

    //获取所有的
    public Set<AdMaterial> queryAllByKey(String parentKey) {
        // Returns null rather than an empty set when parentKey is empty or there is no database.
        // Otherwise the result is a set, possibly empty.
        if (TextUtils.isEmpty(parentKey) || AdExpressManager.getInstance().getDatabase() == null) {
            return null;
        }

        Set<AdMaterial> results = new HashSet<>();

        // Selects the rows whose parent column matches parentKey, which is bound as the single
        // selection argument.
        Cursor c = AdExpressManager.getInstance().getDatabase().query(TextDecoder.decode(new byte[]{}, 171), null, TextDecoder.decode(new byte[]{}, 213), new String[]{parentKey}, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        // 子元素的key即 key字段值
                        String key = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 95)));
                        //有效值判断
                        if (!TextUtils.isEmpty(key)) {
                            AdMaterial cached;
                            synchronized (lock) {
                                cached = pageCache.get(key);
                            }
                            // On a cache hit, the cached object goes into the result and the
                            // remaining columns of this row are not read.
                            if (cached != null) {
                                results.add(cached);
                                continue;
                            }

                            String url = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 234)));
                            String status = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 26)));
                            String type = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 134)));
                            String tmp = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 54)));
                            Long createTime = c.getLong(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 48)));
                            AdMaterial page = new AdMaterial().setParentKey(parentKey).setKey(key).setUrl(url).setStatus(status).setType(type).setTemplate(tmp).setCreateTime(createTime);
                            results.add(page);

                            synchronized (lock) {
                                pageCache.put(key, page);
                            }
                            cachedKeys.add(key);
                        }
                    } while (c.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                c.close();
            }
        }
        // If reading the cursor throws, the exception is swallowed and the materials gathered up
        // to that row are returned.
        return results;
    }

    public static String getTableName() {
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 171));
        // Copies the decoder's result through a StringBuilder, so the returned name equals that
        // string.
        return stringBuilder.toString();
    }

    //获取单个的
    public AdMaterial getByKey(String k) {
        if (TextUtils.isEmpty(k) || AdExpressManager.getInstance().getDatabase() == null) {
            return null;
        }

        AdMaterial page;

        // The cache is checked before the database. A hit returns the cached object without
        // running a query.
        synchronized (lock) {
            page = pageCache.get(String.valueOf(k));
        }
        if (page != null) {
            return page;
        }


        // Looks up the rows whose key column matches k.
        Cursor c = AdExpressManager.getInstance().getDatabase().query(TextDecoder.decode(new byte[]{}, 64), null, StringDecoder.decode(new byte[]{}, 182), new String[]{k}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            if (c.moveToFirst()) {
                // If several rows match, each is built and cached in turn, and only the material
                // from the last row is returned.
                do {
                    String pk = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 167)));
                    String key = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 106)));
                    String url = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 88)));
                    String status = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 231)));
                    String type = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 12)));
                    String tmp = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 56)));
                    Long createTime = c.getLong(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 240)));
                    page = new AdMaterial().setParentKey(pk).setKey(key).setUrl(url).setStatus(status).setType(type).setTemplate(tmp).setCreateTime(createTime);

                    synchronized (lock) {
                        pageCache.put(key, page);
                    }
                    cachedKeys.add(key);
                } while (c.moveToNext());
            }
        } catch (Throwable e) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 145), e);
            // Any failure makes the result null, even though rows read before the failure stay in
            // the cache.
            page = null;
        } finally {
            c.close();
        }
        return page;
    }

    public List<AdMaterial> loadAll() {
        if (AdExpressManager.getInstance().getDatabase() == null) {
            return null;
        }
        // The old value is captured before the flag is set, so the first caller sees false and any
        // later caller sees true.
        boolean isLoading = loadingAll.get();

        loadingAll.set(true);

        List<AdMaterial> ret = new ArrayList<>();

        // No selection is passed, so every row in the table is read.
        Cursor c = AdExpressManager.getInstance().getDatabase().query(StringDecoder.decode(new byte[]{}, 162), null, null, null, null, null, null);

        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String pk = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 54)));
                    String key = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 145)));
                    String url = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 213)));
                    String status = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 195)));
                    String type = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 158)));
                    String tmp = c.getString(c.getColumnIndex(TextDecoder.decode(new byte[]{}, 189)));
                    Long createTime = c.getLong(c.getColumnIndex(TextDecoder.decode(new byte[]{100, 81, 86, 106, 68, 51, 77, 111, 90, 98, 114, 122, 56, 113, 85, 61, 10}, 128)));

                    ret.add(new AdMaterial().setParentKey(pk).setKey(key).setUrl(url).setStatus(status).setType(type).setTemplate(tmp).setCreateTime(createTime));

                    synchronized (lock) {
                        // Caches the same object just added to the list, so the list and the cache
                        // share one instance per row.
                        pageCache.put(key, ret.get(ret.size() - 1));
                    }
                    cachedKeys.add(key);

                    // 仅首次加载时建立索引
                    if (!isLoading && AdExpressManager.getInstance().getTemplateStore() != null) {
                        if (indexMap == null) {
                            indexMap = new ConcurrentHashMap<>();
                        }
                        // Null keys are skipped, and an index entry that already exists is kept as
                        // it is rather than replaced.
                        if (key != null && !indexMap.containsKey(key)) {
                            indexMap.put(key, new TemplateIndex(pk, key, url));
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtils.error(TextDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 233), e);
            } finally {
                c.close();
            }
        }

        return ret;
    }

    public void save(AdMaterial page, boolean onlySaveInDB) {

        if (page == null || AdExpressManager.getInstance().getDatabase() == null) {
            return;
        }

        if (TextUtils.isEmpty(page.getKey())) {
            return;
        }

        Cursor cursorOld = AdExpressManager.getInstance().getDatabase().query(TextDecoder.decode(new byte[]{}, 42), null, StringDecoder.decode(new byte[]{}, 160), new String[]{page.getKey()}, null, null, null);
        // A row counts as new when there is no cursor or it has zero rows. For example, a count of
        // 0 leads to insert, and a count of 1 leads to update.
        boolean isNewData = cursorOld == null || cursorOld.getCount() <= 0;
        String oldTmp = null;

        if (cursorOld != null) {
            try {
                if (cursorOld.moveToFirst()) {
                    // Holds one column of the first existing row. Later it is passed as the first
                    // argument of the template-store delete for this key.
                    oldTmp = cursorOld.getString(cursorOld.getColumnIndex(TextDecoder.decode(new byte[]{}, 61)));
                }
                cursorOld.close();
            } catch (Throwable ignored) {
            }
        }

        ContentValues cv = new ContentValues();
        cv.put(TextDecoder.decode(new byte[]{}, 14), page.getParentKey());
        cv.put(TextDecoder.decode(new byte[]{}, 20), page.getKey());
        cv.put(TextDecoder.decode(new byte[]{}, 46), page.getUrl());
        cv.put(StringDecoder.decode(new byte[]{}, 29), page.getStatus());
        cv.put(StringDecoder.decode(new byte[]{}, 255), page.getType());
        cv.put(TextDecoder.decode(new byte[]{}, 101), page.getTemplate());
        cv.put(StringDecoder.decode(new byte[]{}, 201), page.getCreateTime());

        if (isNewData) {
            AdExpressManager.getInstance().getDatabase().insert(StringDecoder.decode(new byte[]{}, 205), cv);
        } else {
            // Updates the rows matching the material key, bound as the selection argument.
            AdExpressManager.getInstance().getDatabase().update(TextDecoder.decode(new byte[]{}, 219), cv, StringDecoder.decode(new byte[]{}, 52), new String[]{page.getKey()});
        }

        synchronized (lock) {
            // The cache is updated after the database write, whether the row was inserted or
            // updated.
            pageCache.put(page.getKey(), page);
        }
        cachedKeys.add(page.getKey());

        // With onlySaveInDB, the material is still written and cached, but the index and the
        // template store are left untouched.
        if (onlySaveInDB) {
            return;
        }
        try {
            if (AdExpressManager.getInstance().getTemplateStore() != null) {
                if (indexMap == null) {
                    indexMap = new ConcurrentHashMap<>();
                }
                TemplateIndex model = new TemplateIndex(page.getParentKey(), page.getKey(), page.getUrl());
                // Overwrites any existing index entry for this key with the new parent key and
                // url.
                indexMap.put(page.getKey(), model);
                if (oldTmp != null) {
                    // The entry under the old value is deleted before the update, so the store
                    // does not keep the material in both places.
                    AdExpressManager.getInstance().getTemplateStore().delete(oldTmp, model.getKey());
                }
                // Registers the material with the template store under its current parent key.
                // Exceptions here are swallowed, so the database and cache writes above still
                // stand.
                AdExpressManager.getInstance().getTemplateStore().update(page.getParentKey(), model);
            }
        } catch (Throwable ignored) {
        }

    }

    public void deleteAll(Set<String> set) {
        if (set == null || set.isEmpty() || AdExpressManager.getInstance().getDatabase() == null) {
            return;
        }

        // Works on an array copy of the set, so the loop does not iterate the caller's set while
        // the deletes run.
        String[] keys = set.toArray(new String[set.size()]);
        if (keys.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                // For each key, the cache entry goes first and then the table row. deleteByKey
                // runs last because it needs the indexMap entry to find the parent key for the
                // template-store delete.
                removeFromMemory(keys[i]);
                AdExpressManager.getInstance().getDatabase().delete(TextDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 102), new String[]{keys[i]});
                deleteByKey(keys[i]);
            }
        }
    }
}
