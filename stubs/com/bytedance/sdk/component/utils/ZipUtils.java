// Stand-in for the missing part of the ad SDK: ZipUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class ZipUtils {
    public static void unzip(String p0, String p1) {
    }
}
