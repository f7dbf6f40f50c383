// Stand-in for the missing part of the ad SDK: ThreadHelper, with the members the tree's files use.
package com.bytedance.sdk.component.executor;

public class ThreadHelper {
    private static final java.util.concurrent.ExecutorService POOL = java.util.concurrent.Executors.newCachedThreadPool();

    public static void execute(com.bytedance.sdk.component.executor.NamedRunnable p0) {
        POOL.execute(p0::run);
    }
    public static java.util.concurrent.ExecutorService getExecutor() {
        return POOL;
    }
    // Whether the SDK's settings let the pool run its optimised scheduling.
    public static volatile boolean optimizeEnabled = true;
    public static void setOptimizeEnabled(boolean enabled) {
        optimizeEnabled = enabled;
    }
}
