/*
 * Keeps ad models for one cache type through CacheManager, doing real work only in store, load,
 * remove and save. storeReference, storeIfUnbound and storeIfFlagged do nothing, and isValid
 * returns true for any key. store fills in a default expiry and then writes the model on a
 * TaskExecutor thread. load reads on the caller's thread. save runs CacheManager.removeByTag with
 * the key and the model's request id in the background.
 */
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class DiskCacheStrategy implements CacheStrategy {

    // 缓存类型
    private final int cacheType;

    /**
     * Every CacheManager call in this class goes through forType with this type, so instances with
     * different types use different stores.
     */
    public DiskCacheStrategy(int cacheType) {
        this.cacheType = cacheType;
    }

    @Override
    public void storeReference(final AdExtraInfo extraInfo, final AdModel model, final Object adInfoData, final boolean isCacheExpirationTime) {
    }

    @Override
    public void storeIfUnbound(final AdExtraInfo extraInfo, final AdModel model) {

    }

    @Override
    public void storeIfFlagged(final AdExtraInfo extraInfo, final AdModel model) {

    }

    @Override
    public void remove(final String key) {
        CacheManager.forType(cacheType).expireKey(key);
    }

    @Override
    public boolean isValid(final String key) {
        return true;
    }

    @Override
    public void store(final AdExtraInfo extraInfo, final AdModel model) {
        // The expiry is an absolute time in epoch seconds, filled in only when unset or
        // non-positive; at a clock of 1000 s it becomes 11500.
        if (model.getExpireSeconds() <= 0) {
            // 2小时55分钟 10500s
            long expiresTimeS = 10500 + System.currentTimeMillis() / 1000;
            model.setExpireSeconds(expiresTimeS);
        }
        // The write is queued, so store returns before the model is in the cache, and a load right
        // after may not see it.
        TaskExecutor.execute(new NamedRunnable(oo0oOoOO.oo0oOoOO(new byte[]{}, 153)) {
            @Override
            public void run() {
                CacheManager.forType(cacheType).put(extraInfo, model, false);
            }
        });
    }

    @Override
    public AdModel load(final String key, final long now) {
        // Reads synchronously with the flag set to false, so a stored model is visible only once
        // the queued put has run.
        return CacheManager.forType(cacheType).get(key, false, now);
    }

    @Override
    public void save(final String key, final AdModel model) {
        TaskExecutor.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 168)) {
            @Override
            public void run() {
                CacheManager.forType(cacheType).removeByTag(key, model.getRequestId());
            }
        });
    }
}
