/*
 * Reads a key and a JSON array string from a settings map and keeps the array's entries as a list
 * of strings. Any failure, such as a non-string map value or unparsable JSON, is logged, and the
 * fields keep whatever was set before the failure.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.encoded.strings.support.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONArray;

import runtime.support.strings.codec.internal.StringCodec;

public class StringListConfig {

    private List<String> values;
    private String key;

    public StringListConfig(final Map<String, Object> settings) {
        // The defaults are set before the try, so values is never null; key can still become null
        // if the map has no entry for it.
        key = "";
        values = new ArrayList<>();
        try {
            key = (String) settings.get(StringDecoder.decode(new byte[]{-53, -66, -56, -86, -3, -73, -64, 24, 76, 127, 61, -59, -1, -44, -37}, 205));
            final String jsonStr = (String) settings.get(StringCodec.decode(new byte[]{}, 212));
            // A missing or empty array string returns early, leaving values as the empty list.
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            final JSONArray jsonArray = new JSONArray(jsonStr);
            values = new ArrayList<>();
            // optString turns every entry into text, so non-string elements are kept rather than
            // rejected.
            for (int i = 0; i < jsonArray.length(); i++) {
                values.add(jsonArray.optString(i));
            }
        } catch (final Exception e) {
            LogUtils.logException(e);
        }
    }

    public List<String> getValues() {
        // Returns the field itself, so changes made by a caller affect this object's list.
        return values;
    }

    public String getKey() {
        return key;
    }
}
