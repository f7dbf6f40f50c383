/*
 * Holds five numeric values of one timed measurement and writes them into a caller-supplied JSON
 * object through appendTo. The public fields and the setters can be filled in any order before
 * that call, and a null target is skipped.
 */
package com.bytedance.sdk.openadsdk.report;

import com.strings.decode.runtime.StringDecoder;

import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

import strings.decode.cipher.table.lookup.StringCipher;

public class CounterStats implements StatsItem {
    /**
     * This field can only be set through setRetryCount; if it is never set, its default 0 is still
     * written.
     */
    private int retryCount;
    public long durationMs;
    public long startTime;
    public int statusCode;
    public int sequence = 0;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        // One try covers all five puts, so the first failure is logged and the keys after it are
        // not written.
        try {
            json.put(StringDecoder.decode(new byte[]{}, 74), startTime);
            json.put(StringCipher.decode(new byte[]{}, 105), durationMs);
            json.put(StringCipher.decode(new byte[]{}, 186), statusCode);
            json.put(StringCipher.decode(new byte[]{}, 15), sequence);
            json.put(StringCipher.decode(new byte[]{}, 129), retryCount);
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public void setSequence(int seq) {
        sequence = seq;
    }

    public void setDurationMs(long time) {
        durationMs = time;
    }

    public void setRetryCount(int val) {
        retryCount = val;
    }

    public void setStatusCode(int code) {
        statusCode = code;
    }

    public void setStartTime(long elapsed) {
        startTime = elapsed;
    }
}
