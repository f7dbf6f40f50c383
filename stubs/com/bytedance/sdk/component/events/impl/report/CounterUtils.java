// Stand-in for the missing part of the ad SDK: CounterUtils, how the event log counts into its statistics: a counter
// moves only while the session's configuration asks for statistics.
package com.bytedance.sdk.component.events.impl.report;

import com.bytedance.sdk.component.stats.api.ContextSource;

import java.util.concurrent.atomic.AtomicLong;

public class CounterUtils {
    public static void increment(AtomicLong counter, int amount, ContextSource config) {
        if (counter != null && config != null && config.getConfig() != null && config.getConfig().isEventRecordEnabled()) {
            counter.addAndGet(amount);
        }
    }
}
