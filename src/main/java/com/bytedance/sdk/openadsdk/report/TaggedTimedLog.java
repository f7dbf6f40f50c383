/*
 * Pairs a tag with a time value that is fixed at construction, since there are no setters. It
 * writes both, then the parent's common fields, into a JSON object.
 */
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

import strings.decode.cipher.table.lookup.StringCipher;

public class TaggedTimedLog extends BaseVideoStats {
    private String tag;
    private long timestamp;

    public TaggedTimedLog(String t, long elapsed) {
        tag = t;
        timestamp = elapsed;
    }

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            // A null tag makes put remove the key rather than store a null value.
            json.put(StringCipher.decode(new byte[]{}, 26), tag);
            json.put(StringCipher.decode(new byte[]{}, 117), timestamp);
            appendCommonFields(json);
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }
}
