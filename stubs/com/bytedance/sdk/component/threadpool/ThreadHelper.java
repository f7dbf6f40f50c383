// Stand-in for the ad SDK's thread helper (not served): the dynamic core-size switch, its ceiling and the live thread count.
package com.bytedance.sdk.component.threadpool;

public class ThreadHelper {
    public static int maxCorePoolSize = Math.max(4, Runtime.getRuntime().availableProcessors() * 2);
    private static volatile boolean enabled = true;

    public static boolean isDynamicCoreSizeEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static int getThreadCount() {
        return Thread.activeCount();
    }
}
