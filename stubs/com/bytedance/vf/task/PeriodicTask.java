// Stand-in for the crash-report SDK's periodic task (not served): runs on the given handler after its delay, and again after its interval when asked.
package com.bytedance.vf.task;

import android.os.Handler;

public abstract class PeriodicTask implements Runnable {
    private final Handler handler;
    private final long delay;
    private final long interval;

    public PeriodicTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }

    public void start() {
        handler.postDelayed(this, delay);
    }

    public void scheduleNext(long after) {
        handler.postDelayed(this, after);
    }

    public long getInterval() {
        return interval;
    }
}
