// Stand-in for the missing part of the ad SDK: FieldUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

public class FieldUtils {
    public static void writeField(Object p0, String p1, Object p2) {
    }
}
