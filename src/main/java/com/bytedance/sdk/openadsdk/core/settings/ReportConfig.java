/*
 * Parses a reporting configuration from a JSON object into five fields and serializes it back to a
 * JSONObject. Fields whose keys are missing or non-numeric become 0.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.strings.decoding.primary.StringDecoder;

import strings.decoding.secondary.cipher.table.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

public class ReportConfig {
    private int eventType;
    private int sendCount;
    private long timestamp;
    private int retryTimes;
    private int interval;

    /**
     * Returns null for a null argument; otherwise it fills each field through optInt or optLong,
     * which give 0 when a key is missing.
     */
    public static ReportConfig fromJson(JSONObject json) {
        if (json == null) return null;
        ReportConfig config = new ReportConfig();
        config.eventType = json.optInt(StringDecoder.decode(new byte[]{}, 197));
        config.sendCount = json.optInt(StringDecoder.decode(new byte[]{}, 70));
        config.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, 96));
        config.retryTimes = json.optInt(StringDecoder.decode(new byte[]{}, 117));
        config.interval = json.optInt(StringDecoder.decode(new byte[]{}, 72));
        return config;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSendCount() {
        return sendCount;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getEventType() {
        return eventType;
    }

    public int getInterval() {
        return interval;
    }


    /**
     * A failed put is logged rather than thrown, and the object is returned with the fields
     * written before the failure.
     */
    public JSONObject toJson() {
        JSONObject config = new JSONObject();
        try {
            config.put(StringDecoder.decode(new byte[]{}, 253), eventType);
            config.put(TextDecoder.decode(new byte[]{}, 196), sendCount);
            config.put(StringDecoder.decode(new byte[]{}, 161), timestamp);
            config.put(StringDecoder.decode(new byte[]{}, 158), retryTimes);
            config.put(StringDecoder.decode(new byte[]{}, 123), interval);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return config;
    }

}
