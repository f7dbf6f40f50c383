// Stand-in for the SDK's Lottie helpers (its bundled Lottie is not served): hands on to the served Lottie's helpers.
package com.bytedance.adsdk.lottie.utils;

import com.airbnb.lottie.utils.Utils;

public class LottieUtils {
    public static float dpScale() {
        return Utils.dpScale();
    }

    public static boolean isAtLeastVersion(int major, int minor, int patch, int minMajor, int minMinor, int minPatch) {
        return Utils.isAtLeastVersion(major, minor, patch, minMajor, minMinor, minPatch);
    }
}
