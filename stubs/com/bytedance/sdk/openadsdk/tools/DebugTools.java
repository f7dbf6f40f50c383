// Stand-in for the missing part of the ad SDK: DebugTools, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.tools;

public class DebugTools {
    public static void enable() {
        enabled = true;
    }
    private static volatile boolean enabled;
    public static boolean isEnabled() {
        return enabled;
    }
    // The debug tools are not rebuilt: nothing is recorded.
    public static void record(int type, String value) {
    }
}
