// Stand-in for the missing part of the ad SDK: DisplayMode, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.device;

public class DisplayMode {
    public static final com.bytedance.sdk.openadsdk.device.DisplayMode FIRST = null;
    public static final com.bytedance.sdk.openadsdk.device.DisplayMode SECOND = null;
    public static final com.bytedance.sdk.openadsdk.device.DisplayMode THIRD = null;
    public static final com.bytedance.sdk.openadsdk.device.DisplayMode FOURTH = null;
    public static final com.bytedance.sdk.openadsdk.device.DisplayMode FIFTH = null;
    public static final com.bytedance.sdk.openadsdk.device.DisplayMode DEFAULT = null;
}
