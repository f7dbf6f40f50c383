// Stand-in for the missing part of the ad SDK: PluginManager, the SDK's plug-in host. The plug-in host is not rebuilt:
// it has no plug-in to decrypt a value with and answers an empty value.
package com.bytedance.sdk.openadsdk.core.plugin;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public String decrypt(String name, String key) {
        return "";
    }
}
