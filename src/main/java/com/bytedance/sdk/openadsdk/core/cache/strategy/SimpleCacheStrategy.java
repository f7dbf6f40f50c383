/*
 * A simple strategy for one cache type. store fills in a default expiry and writes the model in
 * the background. load removes each model it finds by key and request id, so a second load only
 * gets whatever entry is left. remove expires the key. save, storeReference, storeIfUnbound and
 * storeIfFlagged do nothing, and isValid returns true for any key.
 */
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.cache.store.CacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

/**
 * 简单使用的缓存
 */
public class SimpleCacheStrategy implements CacheStrategy {

    // 缓存类型
    private int cacheType;

    public SimpleCacheStrategy(int cacheType) {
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
        // Expiry is absolute epoch seconds set only when non-positive: at 2000 s it becomes 12500.
        if (model.getExpireSeconds() <= 0) {
            // 2小时55分钟 10500s
            long expiresTimeS = 10500 + System.currentTimeMillis() / 1000;
            model.setExpireSeconds(expiresTimeS);
        }
        // Queued, so a load straight after store may find nothing yet.
        TaskExecutor.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 179)) {
            @Override
            public void run() {
                CacheManager.forType(cacheType).put(extraInfo, model, false);
            }
        });
    }

    @Override
    public AdModel load(final String key, final long now) {
        // Removal here is unconditional and runs on the caller's thread before returning, unlike
        // the queued removal in the other strategies' save.
        AdModel model = CacheManager.forType(cacheType).get(key, false, now);

        if (model != null) {
            CacheManager.forType(cacheType).removeByTag(key, model.getRequestId());
        }

        return model;
    }

    @Override
    public void save(final String key, final AdModel model) {

    }
}
