// Stand-in for the ad SDK's event timing log (SDK internal, not served): keeps the time each named step was reached
// and the values recorded for it.
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventLogger {
    private final String name;
    private final Map<String, Long> values = new ConcurrentHashMap<>();

    private EventLogger(String name) {
        this.name = name;
    }

    public static EventLogger create(String name) {
        return new EventLogger(name);
    }

    public void record(String key) {
        values.put(key, System.currentTimeMillis());
    }

    public void recordValue(String key, long value) {
        values.put(key, value);
    }
}
