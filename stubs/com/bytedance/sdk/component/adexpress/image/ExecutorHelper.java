// Stand-in for the missing part of the ad SDK: ExecutorHelper, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHelper {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final java.util.concurrent.ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    // Runs a task once after the delay.
    public static java.util.concurrent.ScheduledFuture<?> schedule(Runnable task, long delay, java.util.concurrent.TimeUnit unit) {
        return SCHEDULER.schedule(task, delay, unit);
    }

    // Runs a background task; the priority only orders the SDK's own pools and is not kept here.
    public static void execute(Runnable task, int priority) {
        EXECUTOR.execute(task);
    }
}
