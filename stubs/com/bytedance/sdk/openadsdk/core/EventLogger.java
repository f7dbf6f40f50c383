// Stand-in for the ad SDK's event timing log (SDK internal, not served): keeps the time each named step was reached
// and the values recorded for it.
package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {
    private final String name;
    private final Map<String, Long> values = new ConcurrentHashMap<>();
    private final long timestamp = System.currentTimeMillis();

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

    public long getTimestamp() {
        return timestamp;
    }

    // The recorded values; with a base time (not negative), the times are given from it.
    public JSONObject toJson(long base) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Long> entry : values.entrySet()) {
            try {
                json.put(entry.getKey(), base < 0 ? entry.getValue() : entry.getValue() - base);
            } catch (JSONException ignored) {
                // keys are the recorded names and values numbers: put does not fail here
            }
        }
        return json;
    }
}
