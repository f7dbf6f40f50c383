// Stand-in for the live-room metrics library (not served): how the user entered the live room.
package com.bytedance.android.metrics;

public enum EnterMethod {
    LIVE_CELL, LIVE_CARD, NO_VALUE;

    public String lowerName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
