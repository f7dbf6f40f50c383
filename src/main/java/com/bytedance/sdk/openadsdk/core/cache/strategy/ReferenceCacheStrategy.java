/*
 * Ties cache entries to the lifetime of ad objects and uses bits of the slot's load count to
 * decide whether to write. storeReference registers a phantom reference to the ad object together
 * with its code id and request id. Once the collector enqueues that reference, the next remove
 * call polls it and disables the matching entries. store and storeIfFlagged skip tagged extras,
 * fill in a default expiry and write in the background; storeIfUnbound instead disables entries.
 * load removes a model whose type matches the slot config. The reference queue is static and
 * shared, while the map of references belongs to each instance.
 */
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.cache.CacheFileHelper;
import com.bytedance.sdk.openadsdk.core.cache.config.AdListener;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache.SlotConfig;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ReferenceCacheStrategy implements CacheStrategy {

    // 虚引用队列：对象被回收后，其对应的缓存项在 remove 时关闭
    public static ReferenceQueue<Object> referenceQueue = new ReferenceQueue<Object>();

    /**
     * Keys are the PhantomReference objects themselves, compared by identity, and values hold the
     * code id and request id to disable.
     */
    public Map<Object, Entry> references = new ConcurrentHashMap<Object, Entry>();

    /**
     * key is the code id taken in storeReference and value is the request id, and both are passed
     * to setEnabledByTag.
     */
    public static class Entry {

        public String key;
        public String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }


    // 缓存类型
    private int cacheType;

    public ReferenceCacheStrategy(int cacheType) {
        this.cacheType = cacheType;
    }

    @Override
    public void storeIfUnbound(final AdExtraInfo extraInfo, final AdModel model) {
        // Only extras with an empty tag are handled; a tagged extra returns before the expiry is
        // filled in.
        if (!TextUtils.isEmpty(extraInfo.getTag())) return;
        if (model.getExpireSeconds() <= 0) {
            long expiresTimeS = 10500 + System.currentTimeMillis() / 1000;
            model.setExpireSeconds(expiresTimeS);
        }
        TaskExecutor.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 91)) {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // Despite the method name, the task writes nothing: it disables the entries for
                // this code id and request id.
                CacheManager.forType(cacheType).setEnabledByTag(extraInfo.getCodeId(), model.getRequestId(), false);
                long end = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void storeIfFlagged(final AdExtraInfo extraInfo, final AdModel model) {
        if (!TextUtils.isEmpty(extraInfo.getTag())) return;

        if (model.getExpireSeconds() <= 0) {
            // 2小时55分钟 10500s
            long expiresTimeS = 10500 + System.currentTimeMillis() / 1000;
            model.setExpireSeconds(expiresTimeS);
        }
        TaskExecutor.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 94)) {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // The slot config is read when the task runs, not when the method is called.
                SlotConfig slot = AdListener.getSlotConfig(cacheType);
                int loadCount = slot != null ? slot.getLoadCount() : 0;
                // Bit 0 of the load count gates the write: 3 or 1 writes, 2 skips, and a missing
                // slot counts as 0 and skips.
                if ((loadCount & 1) == 1) {
                    CacheManager.forType(cacheType).put(extraInfo, model, false);
                    long end = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void store(final AdExtraInfo extraInfo, final AdModel model) {
        if (!TextUtils.isEmpty(extraInfo.getTag())) return;
        if (model.getExpireSeconds() <= 0) {
            long expiresTimeS = 10500 + System.currentTimeMillis() / 1000;
            model.setExpireSeconds(expiresTimeS);
        }
        TaskExecutor.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 222)) {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                CacheManager.forType(cacheType).put(extraInfo, model, false);
                long end = System.currentTimeMillis();
            }
        });
    }


    @Override
    public void remove(final String key) {
        long start = System.currentTimeMillis();
        // 处理引用队列中已被回收的对象，关闭其对应的缓存项
        Reference reference = referenceQueue.poll();
        // poll does not block and returns null once the queue is empty, so this drains only the
        // references already enqueued. A polled reference with no entry in this instance's map is
        // skipped.
        while (reference != null) {
            Entry entry = references.get(reference);
            if (entry != null) {
                // Entries are disabled by code id and request id, not by the key passed to remove.
                CacheManager.forType(cacheType).setEnabledByTag(entry.key, entry.value, false);
            }
            reference = referenceQueue.poll();
        }
        // 1.清理过期内容
        CacheManager.forType(cacheType).expireKey(key);

        long end = System.currentTimeMillis();

        // 2.删除该key的内容
        CacheManager.forType(cacheType).deleteKey(key);

        long e = System.currentTimeMillis();
    }

    @Override
    public AdModel load(final String key, final long now) {
        SlotConfig slotConfig = AdListener.getSlotConfig(cacheType);

        long start = System.currentTimeMillis();
        // Reads with the flag set to true, unlike the false used on the write paths.
        AdModel model = CacheManager.forType(cacheType).get(key, true, now);

        if (model != null && slotConfig != null) {
            try {
                // A model whose type matches the slot config is removed by key and request id
                // after it is read. If matchesAdType throws, the error is logged and the model is
                // still returned.
                if (slotConfig.matchesAdType(model)) {
                    CacheManager.forType(cacheType).removeByTag(key, model.getRequestId());
                }
            } catch (Exception e) {
                LogUtils.e(OO.oo0oOoOO(new byte[]{}, 104),
                        OO.oo0oOoOO(new byte[]{}, 105));
            }
        }

        long end = System.currentTimeMillis();

        return model;
    }

    @Override
    public boolean isValid(final String key) {
        return true;
    }

    @Override
    public void storeReference(final AdExtraInfo extraInfo, final AdModel model, final Object adInfoData, final boolean isCacheExpirationTime) {
        // The code id is captured here and later becomes Entry.key for any reference registered in
        // the task.
        final String key = extraInfo.getCodeId();
        TaskExecutor.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 80)) {
            @Override
            public void run() {
                SlotConfig slotConfig = AdListener.getSlotConfig(cacheType);

                if (slotConfig != null) {
                    try {
                        // A matching model returns early, so no reference is registered and
                        // nothing is written; load is what removes such models.
                        if (slotConfig.matchesAdType(model)) {
                            return;
                        }
                    } catch (Exception e) {
                        LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 170),
                                OO.oo0oOoOO(new byte[]{}, 1));
                    }
                }

                long start = System.currentTimeMillis();
                // A reference is registered only when the model has a non-zero create time.
                if (model.getCreateTime() != 0) {
                    PhantomReference<Object> phantomReference = new PhantomReference<>(adInfoData, referenceQueue);
                    references.put(phantomReference, new Entry(key, model.getRequestId()));
                }
                // 未标记且配置了第2位时，写入缓存
                if (!isCacheExpirationTime && ((slotConfig != null ? slotConfig.getLoadCount() : 0) & 2) == 2) {
                    // For example, a load count of 2 or 3 writes with the flag set to true, and 1
                    // or a missing slot skips the write. isCacheExpirationTime being true also
                    // skips it.
                    CacheManager.forType(cacheType).put(extraInfo, model, true);
                    long end = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void save(final String key, final AdModel model) {
        TaskExecutor.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 112)) {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                CacheManager.forType(cacheType).removeByTag(key, model.getRequestId());
                long end = System.currentTimeMillis();
            }
        });

        // File cleanup runs on the caller's thread, so it may finish before the queued removeByTag
        // does.
        SlotConfig slotConfig = AdListener.getSlotConfig(cacheType);
        if (null != slotConfig) {
            CacheFileHelper.create(key, slotConfig.getFrequencyConfig())
                    .cleanup(slotConfig.getFrequencyConfig());
        }
    }
}
