// Stand-in for the missing part of the ad SDK: PluginValueStore, the values that the pitaya plug-in stores by group
// and key, kept for the run.
package com.bytedance.sdk.openadsdk.core.plugin;

import java.util.concurrent.ConcurrentHashMap;

public class PluginValueStore {
    private static final PluginValueStore INSTANCE = new PluginValueStore();
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> groups = new ConcurrentHashMap<>();

    public static PluginValueStore getInstance() {
        return INSTANCE;
    }

    public void setValue(String group, String key, String value) {
        groups.computeIfAbsent(group, g -> new ConcurrentHashMap<>()).put(key, value);
    }

    public String getValue(String group, String key) {
        ConcurrentHashMap<String, String> values = groups.get(group);
        return values == null ? null : values.get(key);
    }
}
