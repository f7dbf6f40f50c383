/*
 * Carries a start time, an end time and an integer level, and writes these three values into a
 * JSON object when appendTo is called. A null target is skipped, and put failures are only logged.
 */
package com.bytedance.sdk.openadsdk.report;

import com.strings.decode.runtime.StringDecoder;

import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

import strings.decode.cipher.table.lookup.StringCipher;

public class SimpleStats implements StatsItem {
    public long startTime;
    public int level;
    /**
     * This value is set independently of startTime, so nothing here enforces that it is at least
     * startTime.
     */
    public long endTime;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringCipher.decode(new byte[]{}, 227), startTime);
            json.put(StringCipher.decode(new byte[]{}, 38), level);
            json.put(StringDecoder.decode(new byte[]{}, 12), endTime);
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public void setEndTime(long time) {
        endTime = time;
    }

    public void setStartTime(long millis) {
        startTime = millis;
    }

    public void setLevel(int val) {
        level = val;
    }
}
