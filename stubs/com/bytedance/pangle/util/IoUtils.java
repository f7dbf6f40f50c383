// Stand-in for the missing part of the ad SDK: IoUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

public class IoUtils {
    public static void closeQuietly(Object p0) {
    }
}
