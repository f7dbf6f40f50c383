// Stand-in for the missing part of the ad SDK: ServiceFactory, which keeps objects in memory by key and type for the
// SDK's screens.
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();

    public static <T> void put(String key, T value, Class<T> type) {
        if (key != null && value != null) {
            OBJECTS.put(type.getName() + ':' + key, value);
        }
    }

    public static <T> T get(String key, Class<T> type) {
        if (key == null) {
            return null;
        }
        Object value = OBJECTS.get(type.getName() + ':' + key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    // Drops every object kept under the key, of whatever type.
    public static void remove(String key) {
        if (key != null) {
            OBJECTS.keySet().removeIf(name -> name.endsWith(':' + key));
        }
    }
}
