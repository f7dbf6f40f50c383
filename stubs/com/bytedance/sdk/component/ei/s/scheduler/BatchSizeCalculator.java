// Stand-in for the missing part of the ad SDK: BatchSizeCalculator, which of the event log's stores a session runs
// (those whose retry policy the session was given) and how many rows a read takes.
package com.bytedance.sdk.component.ei.s.scheduler;

import android.content.Context;

import com.bytedance.sdk.component.stats.api.ContextSource;

public class BatchSizeCalculator {
    public static boolean hasNetwork(ContextSource config) {
        return config.getNetworkPolicy() != null;
    }

    public static boolean hasProcess(ContextSource config) {
        return config.getProcessPolicy() != null;
    }

    // The device store (EventCache, the cache table) runs on the default policy, as the locale store does.
    public static boolean hasDevice(ContextSource config) {
        return config.getDefaultPolicy() != null;
    }

    public static boolean hasLocale(ContextSource config) {
        return config.getDefaultPolicy() != null;
    }

    public static boolean hasSession(ContextSource config) {
        return config.getSessionPolicy() != null;
    }

    public static boolean hasTime(ContextSource config) {
        return config.getTimePolicy() != null;
    }

    public static long calculate(int limit, Context context, ContextSource config) {
        return limit;
    }
}
