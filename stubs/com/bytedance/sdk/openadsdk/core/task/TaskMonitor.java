// Stand-in for the ad SDK's task monitor (not in the tree): the state of the SDK's background tasks that the
// settings request reports; this stand-in watches no task, so the state is 0 (idle).
package com.bytedance.sdk.openadsdk.core.task;

public class TaskMonitor {
    public static int getState() {
        return 0;
    }
}
