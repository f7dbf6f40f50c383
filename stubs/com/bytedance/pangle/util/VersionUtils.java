// Stand-in for the missing part of the ad SDK: VersionUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

public class VersionUtils {
    public static boolean isAndroidOOrAbove() {
        return false;
    }
    public static boolean isAndroidNOrAbove() {
        return false;
    }
    public static boolean isAndroidLOrAbove() {
        return false;
    }
    public static boolean isNewApi() {
        return false;
    }
    public static boolean isNewVersion() {
        return false;
    }
}
