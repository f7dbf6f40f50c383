/*
 * Parses a JSONObject into a record of eighteen fields and writes it back out as JSON in two
 * shapes. fromJson reads every field, toJson writes every field, and toCacheJson writes only ten
 * of them. Each JSON key is produced at runtime by a decoder call, and the read and write paths
 * pass the decoders different arguments. shouldShow combines enabled, clickCount and state into a
 * yes or no result. The getters expose type, state and extraData to callers.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.utils.LogUtils;
import com.protect.strings.codec.StringDecoder;

import shield.strings.runtime.codec.bytes.ByteStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheInfo {

    private long createTime;
    private String name;
    private String title;
    private long updateTime;
    private boolean enabled;
    private int state;
    private int type;
    private long startTime;
    private String reportUrl;
    private long validUntil;
    private long clickCount;
    private int priority;
    private long fileSize;
    private String groupName;
    private String slotLabel;
    private String url;
    private String extraInfo;
    private String extraData;

    /**
     * Returns null for a null input instead of throwing. Otherwise every field is filled through
     * the opt accessors, so a missing or mistyped key leaves its field at the org.json default: 0
     * for numbers, false for enabled, and an empty string for text.
     */
    public static CacheInfo fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        CacheInfo data = new CacheInfo();
        // Each key string comes from a decoder call with an empty byte array and an integer
        // argument. Changing either the decoder class or the integer changes which key is read.
        data.createTime = object.optLong(ByteStringDecoder.decode(new byte[]{}, 150));
        data.name = object.optString(StringDecoder.decode(new byte[]{}, 159));
        data.title = object.optString(StringDecoder.decode(new byte[]{}, 137));
        data.updateTime = object.optLong(ByteStringDecoder.decode(new byte[]{}, 58));
        data.enabled = object.optBoolean(ByteStringDecoder.decode(new byte[]{}, 0));
        data.state = object.optInt(ByteStringDecoder.decode(new byte[]{}, 85));
        data.type = object.optInt(StringDecoder.decode(new byte[]{}, 225));
        data.startTime = object.optLong(ByteStringDecoder.decode(new byte[]{}, 135));
        data.reportUrl = object.optString(ByteStringDecoder.decode(new byte[]{}, 27));
        data.validUntil = object.optLong(ByteStringDecoder.decode(new byte[]{}, 140));
        data.clickCount = object.optLong(ByteStringDecoder.decode(new byte[]{}, 13));
        data.priority = object.optInt(StringDecoder.decode(new byte[]{}, 146));
        data.fileSize = object.optLong(StringDecoder.decode(new byte[]{}, 91));
        data.groupName = object.optString(StringDecoder.decode(new byte[]{}, 46));
        data.slotLabel = object.optString(StringDecoder.decode(new byte[]{}, 232));
        data.url = object.optString(ByteStringDecoder.decode(new byte[]{}, 142));
        data.extraInfo = object.optString(StringDecoder.decode(new byte[]{}, 228));
        data.extraData = object.optString(ByteStringDecoder.decode(new byte[]{}, 175));

        return data;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * Writes only createTime, name, title, updateTime, type, reportUrl, validUntil, clickCount,
     * startTime and extraInfo. It leaves out enabled, state, priority, fileSize, groupName,
     * slotLabel, url and extraData, so fromJson cannot rebuild those fields from this output.
     */
    public JSONObject toCacheJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, 16), createTime);
            object.put(ByteStringDecoder.decode(new byte[]{}, 108), name);
            object.put(StringDecoder.decode(new byte[]{}, 62), title);
            object.put(ByteStringDecoder.decode(new byte[]{}, 27), updateTime);
            object.put(ByteStringDecoder.decode(new byte[]{}, 204), type);
            object.put(StringDecoder.decode(new byte[]{}, 145), reportUrl);
            object.put(ByteStringDecoder.decode(new byte[]{}, 57), validUntil);
            object.put(ByteStringDecoder.decode(new byte[]{}, 208), clickCount);
            object.put(ByteStringDecoder.decode(new byte[]{}, 170), startTime);
            object.put(ByteStringDecoder.decode(new byte[]{}, 120), extraInfo);
        } catch (JSONException e) {
            // If a put throws, the remaining puts are skipped and the caller still receives the
            // partly filled object rather than null.
            LogUtils.logException(e);
        }
        return object;
    }

    /**
     * Writes all eighteen fields, covering the same fields that fromJson reads. Its decoder
     * arguments differ from those in fromJson, so nothing here shows that the output uses the keys
     * fromJson expects.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(ByteStringDecoder.decode(new byte[]{}, 160), createTime);
            object.put(ByteStringDecoder.decode(new byte[]{}, 54), name);
            object.put(ByteStringDecoder.decode(new byte[]{}, 113), title);
            object.put(ByteStringDecoder.decode(new byte[]{}, 123), updateTime);
            object.put(StringDecoder.decode(new byte[]{}, 193), enabled);
            object.put(ByteStringDecoder.decode(new byte[]{}, 6), state);
            object.put(ByteStringDecoder.decode(new byte[]{}, 177), type);
            object.put(StringDecoder.decode(new byte[]{}, 169), startTime);
            object.put(StringDecoder.decode(new byte[]{}, 111), reportUrl);
            object.put(StringDecoder.decode(new byte[]{}, 15), validUntil);
            object.put(ByteStringDecoder.decode(new byte[]{}, 80), clickCount);
            object.put(ByteStringDecoder.decode(new byte[]{}, 70), priority);
            object.put(StringDecoder.decode(new byte[]{}, 99), fileSize);
            object.put(ByteStringDecoder.decode(new byte[]{}, 67), groupName);
            object.put(ByteStringDecoder.decode(new byte[]{}, 100), slotLabel);
            object.put(ByteStringDecoder.decode(new byte[]{}, 175), url);
            object.put(StringDecoder.decode(new byte[]{}, 138), extraInfo);
            object.put(StringDecoder.decode(new byte[]{}, 47), extraData);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return object;
    }

    /**
     * 需启用且 clickCount 大于 0；state 为 5 时成立，isWrite 为 true 时 state 为 0 也成立
     */
    public boolean shouldShow(boolean isWrite) {
        // Both branches need this. For example, enabled true with clickCount 0, or enabled false
        // with clickCount 3, yields false whatever the state is.
        boolean userStartTrigger = enabled && clickCount > 0;
        if (isWrite) {
            // With enabled true and clickCount 3, state 0 or state 5 returns true, while state 1
            // returns false.
            return userStartTrigger && (state == 0 || state == 5);
        } else {
            // Only state 5 passes here, so the same record with state 0 returns true when isWrite
            // is true and false when it is false.
            return userStartTrigger && state == 5;
        }
    }
}
