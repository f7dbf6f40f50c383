// Stand-in for the missing part of the ad SDK: RtlUtils, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.image;

public class RtlUtils {
    public static boolean isRtl(android.content.Context p0) {
        return false;
    }
}
