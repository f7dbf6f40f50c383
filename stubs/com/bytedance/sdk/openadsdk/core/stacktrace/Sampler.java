// Stand-in for the ad SDK's sampler (not in the tree): passes a share of calls equal to the given rate.
package com.bytedance.sdk.openadsdk.core.stacktrace;

public class Sampler {
    public static boolean shouldSample(float rate, boolean unused) {
        return Math.random() < rate;
    }
}
