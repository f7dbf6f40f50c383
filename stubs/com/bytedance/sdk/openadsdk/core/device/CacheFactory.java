// Stand-in for the missing part of the ad SDK: CacheFactory, which hands out the SDK's named key-value stores, one
// store a name.
package com.bytedance.sdk.openadsdk.core.device;

import com.bytedance.sdk.component.storage.kv.AdCache;

import java.util.concurrent.ConcurrentHashMap;

public class CacheFactory {
    private static final ConcurrentHashMap<String, AdCache> STORES = new ConcurrentHashMap<>();

    public static AdCache getCache(String name) {
        AdCache cache = STORES.get(name);
        if (cache == null) {
            STORES.putIfAbsent(name, new AdCache(name));
            cache = STORES.get(name);
        }
        return cache;
    }

    public static AdCache create(String name) {
        return getCache(name);
    }
}
