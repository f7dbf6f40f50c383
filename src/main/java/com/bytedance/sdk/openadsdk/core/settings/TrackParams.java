/*
 * Holds one tracking parameter (name, value, type and source) plus two optional extras, and
 * renders it as a JSONObject. The constructor and update set only the four main fields, while the
 * extras have their own setters and reach the JSON only when source equals one specific decoded
 * value.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.encoded.strings.runtime.StringDecoder;

import encoded.strings.cipher.runtime.core.StringCipher;

import org.json.JSONObject;

public class TrackParams {
    private String type;
    private String value;
    private String name;
    private String source;
    private String extraTwo;
    private String extraOne;

    /**
     * Arguments come in the order name, value, type, source, and update takes the same order.
     */
    public TrackParams(String name, String value, String type, String source) {
        this.type = type;
        this.value = value;
        this.name = name;
        this.source = source;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so null fields are left out
            // instead of being written as null.
            json.put(StringCipher.decode(new byte[]{}, 173), this.type).put(StringDecoder.decode(new byte[]{}, 0), this.name).put(StringCipher.decode(new byte[]{}, 74), this.source).put(StringCipher.decode(new byte[]{}, 12), this.value);
            // The extra fields are only written for one particular source
            if (!TextUtils.isEmpty(this.source) && this.source.equals(StringCipher.decode(new byte[]{}, 151))) {
                if (!TextUtils.isEmpty(this.extraTwo)) {
                    json.put(StringCipher.decode(new byte[]{}, 179), this.extraTwo);
                }

                if (!TextUtils.isEmpty(this.extraOne)) {
                    json.put(StringCipher.decode(new byte[]{}, 191), this.extraOne);
                }
            }
        } catch (Exception e) {
            // Any error is ignored, and the object built up to that point is returned.
            ;
        }

        return json;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        JSONObject json = this.toJsonObject();
        // Gives an empty string when no key was written, for example when all four main fields are
        // null.
        return json.length() > 0 ? json.toString() : "";
    }

    /**
     * Replaces all four main fields, nulls included, while extraOne and extraTwo keep their
     * current values.
     */
    public void update(String name, String value, String type, String source) {
        this.type = type;
        this.value = value;
        this.name = name;
        this.source = source;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getValue() {
        return this.value;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }
}
