// Stand-in for the plugin framework's class path injection (not served; the plugin host's dex loading is not
// rebuilt): no dex is added to a loader here.
package com.bytedance.pangle.plugin;

public class PluginClassUtils {
    public static boolean attachClassLoader(ClassLoader loader, String classPath) {
        return false;
    }
}
