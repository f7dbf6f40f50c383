/*
 * Reads a string through a two-level lookup in the root object. It first takes a fixed decoded
 * key, then the object named by the second argument, then the field named by the first argument.
 * An empty key, a null root or any missing or empty step returns the third argument instead.
 */
package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import com.textcodec.runtime.support.StringDecoder;

import org.json.JSONObject;

public class JsonFieldParser implements JsonFunction {

    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        // Params are ordered key, id, default, and any count other than three returns null. The
        // default is String.valueOf of the third param, so a null default comes back as the text
        // null.
        if (params != null && params.length == 3) {
            String defaultValue = String.valueOf(params[2]);
            String keyId = String.valueOf(params[1]);
            String jsonKey = String.valueOf(params[0]);

            if (TextUtils.isEmpty(jsonKey)) {
                return defaultValue;
            } else if (root == null) {
                return defaultValue;
            } else {
                JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, 49));
                if (data == null) {
                    return defaultValue;
                }

                JSONObject jsonObject = data.optJSONObject(keyId);
                if (jsonObject == null) {
                    return defaultValue;
                }

                String jsonValue = jsonObject.optString(jsonKey);
                if (TextUtils.isEmpty(jsonValue)) {
                    return defaultValue;
                }
                return jsonValue;
            }
        } else {
            return null;
        }
    }
}
