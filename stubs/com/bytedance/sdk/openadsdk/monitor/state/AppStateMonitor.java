// Stand-in for the missing part of the ad SDK: AppStateMonitor, which keeps whether the app is in the front, as the
// activity tracker tells it.
package com.bytedance.sdk.openadsdk.monitor.state;

public class AppStateMonitor {
    private static volatile boolean foreground;

    public static void onActivityStarted() {
        foreground = true;
    }

    public static void onAllActivitiesStopped() {
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
