// Stand-in for the plugin framework's plugin manager (not served; the plugin host is not rebuilt): the plugin
// records that Zeus keeps.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.Zeus;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Plugin getPlugin(String packageName) {
        return Zeus.getPlugin(packageName);
    }
}
