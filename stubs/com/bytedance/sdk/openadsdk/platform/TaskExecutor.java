// Stand-in for the missing part of the ad SDK: TaskExecutor, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.platform;

public class TaskExecutor {
    public static void runOnUiThread(Runnable p0) {
    }
    public static void submit(com.bytedance.sdk.component.thread.NamedRunnable task) {
        com.bytedance.sdk.component.thread.ThreadHelper.submit(task);
    }
}
