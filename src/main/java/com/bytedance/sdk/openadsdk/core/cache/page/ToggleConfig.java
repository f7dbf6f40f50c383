/*
 * Parses a versioned JSON object of named boolean flags into a map, which filterByToggle uses to
 * gate ads by code ID. Returns null when the input or the flag object is missing.
 */
package com.bytedance.sdk.openadsdk.core.cache.page;

import com.strings.codec.runtime.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.strings.helper.internal.StringTable;

import org.json.JSONObject;

public class ToggleConfig {
    public Map<String, Boolean> toggles;
    public int version;

    public static ToggleConfig parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        int version = json.optInt(StringTable.decode(new byte[]{}, 30));
        JSONObject toggles = json.optJSONObject(StringDecoder.decode(new byte[]{}, 137));
        if (toggles == null) {
            return null;
        }
        Iterator<String> keys = toggles.keys();
        HashMap<String, Boolean> map = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values that cannot be read as booleans become false, so every present key maps to a
            // non-null flag.
            boolean state = toggles.optBoolean(key);
            map.put(key, state);
        }
        ToggleConfig config = new ToggleConfig();
        config.toggles = map;
        config.version = version;
        return config;
    }
}
