// Stand-in for the missing part of the ad SDK: AdStats, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdStats {
    public static boolean enabled = true;
    public static com.bytedance.sdk.openadsdk.core.AdStats getMainHandler() {
        return null;
    }
    public void post(Runnable p0) {
    }
    // When the SDK started and whether this is its first start, as the start records them.
    public static final java.util.concurrent.atomic.AtomicBoolean startFlag = new java.util.concurrent.atomic.AtomicBoolean();
    public static final java.util.concurrent.atomic.AtomicBoolean initialized = new java.util.concurrent.atomic.AtomicBoolean();
    public static long initElapsedTime;
    public static long startElapsedTime;
    // Whether a settings fetch has succeeded in this run, and how many have failed.
    public static volatile boolean settingsFetched;
    public static final java.util.concurrent.atomic.AtomicInteger fetchFailures = new java.util.concurrent.atomic.AtomicInteger();
    public static void onFetchSuccess() {
        settingsFetched = true;
    }
    public static void onFetchFailure() {
        fetchFailures.incrementAndGet();
    }
    public static android.os.Handler getHandler() {
        return com.bytedance.sdk.component.utils.HandlerUtils.getMainHandler();
    }
}
