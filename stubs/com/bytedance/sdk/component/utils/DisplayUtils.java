// Stand-in for the missing part of the ad SDK: DisplayUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class DisplayUtils {
    public static int dpToPx(android.content.Context p0, float p1) {
        return 0;
    }
}
