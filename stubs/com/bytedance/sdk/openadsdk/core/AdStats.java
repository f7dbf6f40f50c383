// Stand-in for the missing part of the ad SDK: AdStats, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdStats {
    public static boolean enabled = true;
    public static com.bytedance.sdk.openadsdk.core.AdStats getMainHandler() {
        return null;
    }
    public void post(Runnable p0) {
    }
}
