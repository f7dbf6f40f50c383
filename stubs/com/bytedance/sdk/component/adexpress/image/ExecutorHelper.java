// Stand-in for the missing part of the ad SDK: ExecutorHelper, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHelper {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static java.util.concurrent.ScheduledFuture<?> schedule(com.bytedance.sdk.component.adexpress.dynamic.animation.effect.BaseAnimation.ResumeTask p0, long p1, java.util.concurrent.TimeUnit p2) {
        return null;
    }

    // Runs a background task; the priority only orders the SDK's own pools and is not kept here.
    public static void execute(Runnable task, int priority) {
        EXECUTOR.execute(task);
    }
}
