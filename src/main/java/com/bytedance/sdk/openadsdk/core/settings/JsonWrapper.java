/*
 * Holds a possibly null JSONObject, built from text or an existing object, and reads a message
 * string nested one level down.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.guard.strings.core.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    public JSONObject json;

    @Override
    public String toString() {
        if (json == null) {
            return "";
        }

        return json.toString();
    }

    /**
     * Returns null for a null or empty string and for text that is not a JSON object, so callers
     * must check for null.
     */
    public static JsonWrapper fromString(String val) {
        if (TextUtils.isEmpty(val)) {
            return null;
        }

        JSONObject json;
        try {
            json = new JSONObject(val);
        } catch (JSONException ex) {
            return null;
        }

        return fromJson(json);
    }

    /**
     * The argument is not checked; a null json gives a wrapper whose toString is empty and whose
     * getMessage returns "".
     */
    public static JsonWrapper fromJson(JSONObject json) {
        JsonWrapper wrapper = new JsonWrapper();
        wrapper.json = json;
        return wrapper;
    }

    /**
     * Returns "" when json is null or the nested object is missing.
     */
    public String getMessage() {
        final JSONObject info = json == null ? null : json.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 131));
        if (info != null) {
            return info.optString(StringDecoder.decode(new byte[]{}, 236));
        }

        return "";
    }

}
