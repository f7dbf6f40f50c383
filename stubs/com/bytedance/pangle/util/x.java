// Stand-in for the missing part of the ad SDK: x, with the members the tree's files use.
package com.bytedance.pangle.util;

public class x {
    public static String vf(String p0) {
        return null;
    }
}
