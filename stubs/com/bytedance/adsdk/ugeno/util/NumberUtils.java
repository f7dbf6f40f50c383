// Stand-in for the missing part of the ad SDK: NumberUtils, with the members the tree's files use.
package com.bytedance.adsdk.ugeno.util;

public class NumberUtils {
    public static float parseFloat(String p0, float p1) {
        return 0f;
    }
}
