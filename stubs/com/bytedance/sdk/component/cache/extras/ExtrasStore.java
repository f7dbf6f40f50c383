// Stand-in for the ad SDK's per-ad extras store (SDK internal, not served): the extra click values that the ad's
// views keep for it, by the ad's key; an ad that none kept has an empty set.
package com.bytedance.sdk.component.cache.extras;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtrasStore {
    private static final ExtrasStore INSTANCE = new ExtrasStore();
    private final Map<String, Map<String, Object>> extras = new ConcurrentHashMap<>();

    public static ExtrasStore getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> get(String key) {
        return extras.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
    }
}
