// Stand-in for the missing part of the ad SDK: ExecutorConfig, the server's switch for loading device details in the
// background; with no settings server it stays off.
package com.bytedance.sdk.openadsdk.core.executor;

public class ExecutorConfig {
    public static boolean isAsyncEnabled() {
        return false;
    }
}
