// Stand-in for the missing part of the ad SDK: TaskExecutor, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.platform;

public class TaskExecutor {
    public static void runOnUiThread(Runnable p0) {
    }
}
