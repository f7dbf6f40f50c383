// Stand-in for the missing part of the ad SDK: MethodUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

public class MethodUtils {
    public static Object invokeStaticMethod(Class p0, String p1) {
        return null;
    }
}
