// Stand-in for the missing part of the ad SDK: AdDeviceInfo, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdDeviceInfo {
    public static String getBrand() {
        return android.os.Build.BRAND;
    }
    public static String getSlot1Mcc() {
        return null;
    }
    public static String getSlot1Mnc() {
        return null;
    }
    public static String getSlot2Mcc() {
        return null;
    }
    public static String getSlot2Mnc() {
        return null;
    }
    public static boolean isDualSim() {
        return false;
    }
}
