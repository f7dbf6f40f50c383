// Stand-in for the missing part of the ad SDK: SoftDecTool, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor;

public class SoftDecTool {
    public static android.content.SharedPreferences getSharedPreferences(String p0) {
        return null;
    }
    // The last value the SDK's plug-in answered and when, and whether the library may run its extra check.
    public static volatile double acs;
    public static volatile long act;
    private static volatile boolean blt = true;

    public static void ua(double value, long time) {
        acs = value;
        act = time;
    }

    public static void setBlt(boolean enabled) {
        blt = enabled;
    }
}
