// Stand-in for the plugin framework's install and load event reporter (not served; its report service is not
// rebuilt): reports nothing.
package com.bytedance.pangle.plugin;

public class PluginReporter {
    public static void report(String key, int code, String packageName, int version, long duration, String reason) {
    }
}
