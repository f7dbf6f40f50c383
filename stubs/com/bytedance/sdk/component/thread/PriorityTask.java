// Stand-in for the ad SDK's prioritised task (not served): a FutureTask that carries a priority and a type.
package com.bytedance.sdk.component.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityTask<V> extends FutureTask<V> {
    private final int priority;
    private final int type;

    public PriorityTask(Callable<V> callable, int priority, int type) {
        super(callable);
        this.priority = priority;
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }
}
