// Stand-in for the missing part of the ad SDK: TaskBuilder, which runs a named task at a priority on the SDK's pool,
// tries it again up to the given number of times when it throws, and then runs the success or failure step.
package com.bytedance.sdk.openadsdk.core.task;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;

public class TaskBuilder {
    private final String name;
    private int priority = Thread.NORM_PRIORITY;
    private int retries;
    private Runnable onSuccess;
    private Runnable onFailure;

    public TaskBuilder(String name) {
        this.name = name;
    }

    public TaskBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public TaskBuilder retries(int retries) {
        this.retries = retries;
        return this;
    }

    public TaskBuilder onSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public TaskBuilder onFailure(Runnable onFailure) {
        this.onFailure = onFailure;
        return this;
    }

    public void execute(final Runnable task) {
        ThreadHelper.execute(new NamedRunnable(name, priority) {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        task.run();
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                        return;
                    } catch (RuntimeException e) {
                        if (attempt >= retries) {
                            if (onFailure != null) {
                                onFailure.run();
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    public void submit(Runnable task) {
        execute(task);
    }
}
