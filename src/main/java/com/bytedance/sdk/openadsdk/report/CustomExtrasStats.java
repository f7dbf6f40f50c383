/*
 * Copies a caller-supplied map of extra entries into a JSON object, then writes start time,
 * duration and count. Because those three come after the map, a map entry using one of their keys
 * is overwritten by the field value.
 */
package com.bytedance.sdk.openadsdk.report;

import com.strings.decode.runtime.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

import strings.decode.cipher.table.lookup.StringCipher;

public class CustomExtrasStats implements StatsItem {
    private long startTime;
    private long durationMs;
    private int count;
    private Map<String, Object> extras;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        if (extras != null) {
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                // Each entry has its own try, so a failing put is logged and the loop goes on with
                // the remaining entries.
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (Throwable e1) {
                    LogUtils.logException(e1);
                }
            }
        }
        try {
            json.put(StringCipher.decode(new byte[]{}, 130), startTime);
            json.put(StringCipher.decode(new byte[]{}, 129), durationMs);
            json.put(StringDecoder.decode(new byte[]{}, 33), count);
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public void setDurationMs(long duration) {
        this.durationMs = duration;
    }

    public void setCount(int cnt) {
        this.count = cnt;
    }

    public void setStartTime(long t) {
        this.startTime = t;
    }

    /**
     * The map reference is stored as given, so changes the caller makes before appendTo show up in
     * the output.
     */
    public void setExtras(Map<String, Object> data) {
        this.extras = data;
    }
}
