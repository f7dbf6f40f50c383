/*
 * Holds a small in-memory cache of ad info keyed by id and starts background preloads for ads that
 * pass a set of filters. Every entry point does nothing, or returns null, unless the settings
 * report isFlushPending. putCache stores only valid entries, getCache returns only entries that
 * are still valid, and preloadAd hands qualifying ads to the ad loader on the task executor.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import obfuscation.strings.runtime.codec.text.TextDecoder;

/**
 * <p>描述:</p>
 * <ul>
 * <li>缓存广告信息，并在满足条件时预加载广告</li>
 * </ul>
 */
public class AdInfoCache {

    /**
     * Process-wide LRU holding at most 10 entries; adding an 11th evicts the least recently used.
     */
    private static final LruCache<String, AdInfo2> cache = new LruCache<>(10);

    public static void putCache(String uuid, AdInfo2 info) {
        if (!AppContextHolder.getSettings().isFlushPending()) {
            return;
        }
        if (TextUtils.isEmpty(uuid) || info == null
                || !info.isValid()) {
            return;
        }
        cache.put(uuid, info);

    }

    public static AdInfo2 getCache(String uuid) {
        if (!AppContextHolder.getSettings().isFlushPending()) {
            return null;
        }
        AdInfo2 info = cache.get(uuid);
        // Validity is checked again on read, so an entry that has become invalid yields null but
        // stays in the cache.
        if (info != null && info.isValid()) {
            return info;
        }
        return null;
    }

    public static void preloadAd(final AdModel ad) {
        if (!AppContextHolder.getSettings().isFlushPending()) {
            return;
        }

        if (ad == null) {
            return;
        }

        // Missing app info gives an empty id, which stops the preload.
        String uuid = ad.getAppInfo() != null ? ad.getAppInfo().getId() : "";
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        // Preload needs render type 4, no URL path key, an extra value of 0 (or no extra info) and
        // interaction type 2; any other combination returns early.
        int renderType = ad.getRenderType();
        if (renderType != 4) {
            return;
        }
        String urlPathKey = ad.getUrlPathKey();
        if (!TextUtils.isEmpty(urlPathKey)) {
            return;
        }
        int extraInt
                = ad.getExtraInfo() != null ? ad.getExtraInfo().getValue() : 0;
        if (extraInt != 0) {
            return;
        }

        int interactionType = AppUtils.getInteractionType(ad);
        if (interactionType != 2) {
            return;
        }

        final String finalUuid = uuid;
        TaskExecutor.submit(new NamedRunnable(TextDecoder.decode(new byte[]{
        }, 196)) {
            @Override
            public void run() {
                // Runs off the caller's thread; the ad and the id captured above are passed to the
                // loader.
                AppContextHolder.getAdLoader().preload(ad, finalUuid);
            }
        });
    }
}
