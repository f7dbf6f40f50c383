// Stand-in for the missing part of the ad SDK: ReportExecutor, which runs the video reports in order on one background
// thread, now or after a delay.
package com.bytedance.sdk.openadsdk.eventstats;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReportExecutor {
    private static final ReportExecutor INSTANCE = new ReportExecutor();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "video-report");
        thread.setDaemon(true);
        return thread;
    });

    public static ReportExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
