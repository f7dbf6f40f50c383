// Stand-in for the plugin update reports of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK sends each step of a plugin's download to its own server, which there is none of here, so the
// reports are dropped.
package com.kwad.components.core.plugin.report;

public final class PluginUpdateReporter {
    private PluginUpdateReporter() {
    }

    public static void reportUpdateStart(String scene, long duration, String status) {
    }

    public static void reportUpdateFinish(String scene, long duration, long updateDuration, String status) {
    }

    public static void reportUpdateError(String scene, long duration, int code, String status, String message) {
    }
}
