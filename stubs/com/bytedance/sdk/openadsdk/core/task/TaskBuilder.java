// Stand-in for the missing part of the ad SDK: TaskBuilder, which runs a named task at a priority on the SDK's pool.
package com.bytedance.sdk.openadsdk.core.task;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;

public class TaskBuilder {
    private final String name;
    private int priority = Thread.NORM_PRIORITY;

    public TaskBuilder(String name) {
        this.name = name;
    }

    public TaskBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void execute(final Runnable task) {
        ThreadHelper.execute(new NamedRunnable(name, priority) {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public void submit(Runnable task) {
        execute(task);
    }
}
