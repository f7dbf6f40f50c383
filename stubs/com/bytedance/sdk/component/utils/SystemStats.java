// Stand-in for the missing part of the ad SDK: SystemStats, the time the device last started, in milliseconds.
package com.bytedance.sdk.component.utils;

import android.os.SystemClock;

public class SystemStats {
    public static long read() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
