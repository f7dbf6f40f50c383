// Stand-in for the missing part of the ad SDK: TaskCallable, a report task that builds its result when run.
package com.bytedance.sdk.openadsdk.executor.task;

import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;

public interface TaskCallable {
    TaskResult call() throws Exception;
}
