// Stand-in for the live-room metrics library (not served): the ad placement the user came to the live room from.
package com.bytedance.android.metrics;

public enum EnterFromMerge {
    AD_UNION_EXCITATION, AD_UNION_INSERT, AD_UNION_FEED, AD_UNION_DRAW, NO_VALUE;

    public String lowerName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
