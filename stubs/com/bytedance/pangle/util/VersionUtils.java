// Stand-in for the missing part of the ad SDK: VersionUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

public class VersionUtils {
    public static boolean isNewApi() {
        return false;
    }
}
