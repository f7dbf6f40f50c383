/*
 * Records one error event (tag, duration, timestamp, numeric code, label and message) and writes
 * these into a JSON object, followed by whatever appendCommonFields from the parent class adds. A
 * null target is skipped, and failures are only logged.
 */
package com.bytedance.sdk.openadsdk.report;

import com.strings.decode.runtime.StringDecoder;

import org.json.JSONObject;

import com.bytedance.sdk.component.utils.LogUtils;

import strings.decode.cipher.table.lookup.StringCipher;

public class ErrorInfoStats extends BaseVideoStats {
    private String tag;
    private long durationMs;
    private long timestamp;
    private int code;
    private String label;
    private String message;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringCipher.decode(new byte[]{}, 222), tag);
            json.put(StringDecoder.decode(new byte[]{}, 36), durationMs);
            json.put(StringCipher.decode(new byte[]{}, 10), timestamp);
            json.put(StringDecoder.decode(new byte[]{}, 75), code);
            json.put(StringCipher.decode(new byte[]{}, 150), label);
            json.put(StringDecoder.decode(new byte[]{}, 203), message);
            // This call is last and inside the same try, so common fields are added only when all
            // six puts succeed. A common key equal to one of the six would overwrite that value.
            appendCommonFields(json);
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public void setMessage(String s) {
        this.message = s;
    }

    public void setTimestamp(long millis) {
        timestamp = millis;
    }

    public void setTag(String s) {
        tag = s;
    }

    public void setLabel(String s) {
        label = s;
    }

    public void setDurationMs(long millis) {
        durationMs = millis;
    }

    public void setCode(int c) {
        code = c;
    }
}
