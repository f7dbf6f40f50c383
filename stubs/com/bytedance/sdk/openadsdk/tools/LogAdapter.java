// Stand-in for the ad SDK's log adapter (not in the tree): no outside log writer is set.
package com.bytedance.sdk.openadsdk.tools;

public class LogAdapter {
    public static Object logWriter;
}
