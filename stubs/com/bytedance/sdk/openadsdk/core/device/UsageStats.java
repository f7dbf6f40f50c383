// Stand-in for the missing part of the ad SDK: UsageStats, which times how long each activity of the app stays in the
// front.
package com.bytedance.sdk.openadsdk.core.device;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class UsageStats {
    private static final UsageStats INSTANCE = new UsageStats();
    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> totals = new HashMap<>();

    public static UsageStats getInstance() {
        return INSTANCE;
    }

    public synchronized void startTiming(String name) {
        started.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized void stopTiming(String name) {
        Long start = started.remove(name);
        if (start != null) {
            Long total = totals.get(name);
            totals.put(name, (total == null ? 0L : total) + SystemClock.elapsedRealtime() - start);
        }
    }

    // A new session starts: the times so far are dropped.
    public synchronized void trackActiveEvents() {
        totals.clear();
    }
}
