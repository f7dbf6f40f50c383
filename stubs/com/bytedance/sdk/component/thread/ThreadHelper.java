// Stand-in for the ad SDK's thread pool helper (not served): runs the SDK's named tasks on one shared background pool.
package com.bytedance.sdk.component.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(NamedRunnable task) {
        POOL.execute(task);
    }

    public static void submit(NamedRunnable task) {
        POOL.submit(task);
    }
    public static void post(NamedRunnable task) {
        POOL.execute(task);
    }

    public static java.util.concurrent.Executor getExecutor() {
        return POOL;
    }

    public static ExecutorService getExecutorService() {
        return POOL;
    }

    public static void execute(NamedRunnable task, int priority) {
        task.setPriority(priority);
        POOL.execute(task);
    }
}
