// Stand-in for the missing part of the ad SDK: VersionUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

import android.os.Build;

public class VersionUtils {
    public static boolean isAndroidOOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
    public static boolean isAndroidNOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
    public static boolean isAndroidLOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
    public static boolean isNewerRuntime() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
    public static boolean isNewApi() {
        return false;
    }
    public static boolean isNewVersion() {
        return false;
    }
    // Android P and above: Signature(Certificate[]) is there.
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
    public static boolean isHighSdkVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
