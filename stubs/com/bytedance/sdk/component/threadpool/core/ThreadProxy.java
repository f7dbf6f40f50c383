// Stand-in for the ad SDK's thread proxy (not served): runs the thread's work on the shared background executor instead of a new thread.
package com.bytedance.sdk.component.threadpool.core;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;

import java.util.concurrent.Future;

public class ThreadProxy {
    private final Thread thread;
    private volatile Future<?> future;

    public ThreadProxy(Thread thread) {
        this.thread = thread;
    }

    public void start() {
        future = ExecutorHolder.instance.getBackgroundExecutor().submit(thread);
    }

    public void interrupt() {
        if (future != null) {
            future.cancel(true);
        }
    }

    public boolean isInterrupted() {
        return future != null && future.isCancelled();
    }
}
