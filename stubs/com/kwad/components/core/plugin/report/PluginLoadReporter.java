// Stand-in for the plugin load reports of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK sends each step of a component's load to its own server, which there is none of here, so the
// reports are dropped.
package com.kwad.components.core.plugin.report;

public final class PluginLoadReporter {
    private PluginLoadReporter() {
    }

    public static void reportInitStart(String scene, long duration) {
    }

    public static void reportStart(String scene, long duration, String status) {
    }

    public static void reportLoadStart(String scene, long duration, String status) {
    }

    public static void reportLoadSuccess(String scene, long duration, String status) {
    }

    public static void reportCanceled(String scene, long duration, int versionCode) {
    }

    public static void reportInstantiate(String scene, long duration) {
    }

    public static void reportInitSuccess(String scene, long duration, int versionCode) {
    }

    public static void reportError(String scene, long duration, int code, String message, String status) {
    }
}
