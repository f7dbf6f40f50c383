// Stand-in for the ad SDK's system facts for its device report (not in the tree): read from the system.
package com.bytedance.sdk.openadsdk.core.stats;

import android.os.Build;
import android.util.DisplayMetrics;

import java.util.TimeZone;

public class SystemInfo {
    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    // The time zone's offset from UTC, in hours.
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    // The density bucket's name for a screen density.
    public static String getDensityName(int densityDpi) {
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
