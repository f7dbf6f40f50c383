// Stand-in for the missing part of the ad SDK: TaskFuture, a FutureTask that carries the SDK's priority and kind.
package com.bytedance.sdk.component.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class TaskFuture<V> extends FutureTask<V> {
    private final int priority;
    private final int kind;

    public TaskFuture(Callable<V> callable, int priority, int kind) {
        super(callable);
        this.priority = priority;
        this.kind = kind;
    }

    public int getPriority() {
        return priority;
    }

    public int getKind() {
        return kind;
    }
}
