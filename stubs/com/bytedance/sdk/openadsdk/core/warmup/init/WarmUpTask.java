// Stand-in for the ad SDK's warm-up task (not in the tree): the SDK's engine warm-up, which this build has no engine for.
package com.bytedance.sdk.openadsdk.core.warmup.init;

public class WarmUpTask {
    public static void start() {
    }
}
