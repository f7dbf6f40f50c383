// Stand-in for the ad SDK's plugin settings store (not in the tree). The plugin that fills it is not part of this
// build, so each read answers the caller's default.
package com.bytedance.sdk.openadsdk.core.plugin;

public class PluginSettings {
    private static final PluginSettings INSTANCE = new PluginSettings();

    public static PluginSettings getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
