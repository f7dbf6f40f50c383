// Stand-in for the ad SDK's named background task (not in the tree): runs the given work on the SDK's thread helper
// under the task's name.
package com.bytedance.sdk.openadsdk.core.task;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;

public class NamedTask {
    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public void execute(final Runnable work) {
        ThreadHelper.execute(new NamedRunnable(name) {
            @Override
            public void run() {
                work.run();
            }
        });
    }
}
