// Stand-in for the ad SDK's event sink (not in the tree): takes a report task, its key, and whether it is sampled.
package com.bytedance.sdk.openadsdk.core.stats.event;

import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;

public interface EventListener {
    void submitEvent(TaskCallable event, String key, boolean syncDispatch);
}
