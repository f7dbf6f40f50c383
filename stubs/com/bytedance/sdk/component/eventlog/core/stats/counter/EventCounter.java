// Stand-in for the ad SDK's event counter (not in the tree): counts the events reported in each category.
package com.bytedance.sdk.component.eventlog.core.stats.counter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EventCounter {
    private static final Map<String, AtomicLong> counts = new ConcurrentHashMap<>();

    public static long incrementCount(String category) {
        return counts.computeIfAbsent(category == null ? "" : category, k -> new AtomicLong()).incrementAndGet();
    }
}
