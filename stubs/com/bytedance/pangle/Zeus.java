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

    /** Whether a host has set the framework up; none does here. */
    public static boolean hasInit() {
        return false;
    }

    /** Loads a plugin's code; no host loads plugin code here, so none is loaded. */
    public static boolean loadPlugin(String packageName) {
        return false;
    }

    /** No plugin is installed or loaded here, so there is nothing to uninstall. */
    public static boolean isPluginInstalled(String packageName) {
        return false;
    }

    public static boolean isPluginLoaded(String packageName) {
        return false;
    }

    public static void unInstallPlugin(String packageName) {
    }

    public static Plugin getPlugin(String packageName) {
        return PLUGINS.computeIfAbsent(packageName, Plugin::new);
    }
}
