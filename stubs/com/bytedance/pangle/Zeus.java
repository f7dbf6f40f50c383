// Stand-in for the plugin framework's host entry (not served; the plugin host is not rebuilt): no host application is attached,
// and a plugin record is kept per package name.
package com.bytedance.pangle;

import com.bytedance.pangle.plugin.Plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Zeus {
    private static final Map<String, Plugin> PLUGINS = new ConcurrentHashMap<>();

    public static android.content.Context getAppApplication() {
        return null;
    }

    public static Plugin getPlugin(String packageName) {
        return PLUGINS.computeIfAbsent(packageName, Plugin::new);
    }
}
