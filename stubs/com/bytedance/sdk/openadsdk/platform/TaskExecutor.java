// Stand-in for the missing part of the ad SDK: TaskExecutor, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.platform;

public class TaskExecutor {
    public static void runOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
        }
    }
    public static void submit(com.bytedance.sdk.component.thread.NamedRunnable task) {
        com.bytedance.sdk.component.thread.ThreadHelper.submit(task);
    }
    public static void execute(final Runnable task) {
        com.bytedance.sdk.component.thread.ThreadHelper.execute(task instanceof com.bytedance.sdk.component.thread.NamedRunnable
                ? (com.bytedance.sdk.component.thread.NamedRunnable) task
                : new com.bytedance.sdk.component.thread.NamedRunnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
    }
    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
    // The SDK's server turns asynchronous loading on; with no settings server it stays off.
    public static boolean isAsyncEnabled() {
        return false;
    }
    // The SDK's server turns lazy layouts on; with no settings server they stay off.
    public static boolean isLazyLoadSupported() {
        return false;
    }
}
