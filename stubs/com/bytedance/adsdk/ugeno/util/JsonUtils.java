// Stand-in for the ad SDK's template engine (ugeno, not served): JSON helpers.
package com.bytedance.adsdk.ugeno.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** The value as a JSON object, or the fallback when it is not one. */
    public static JSONObject parseJson(String value, JSONObject fallback) {
        try {
            return new JSONObject(value);
        } catch (JSONException | NullPointerException e) {
            return fallback;
        }
    }

    /** Copies each key of the source that the target lacks into the target. */
    public static void merge(JSONObject source, JSONObject target) {
        if (source == null || target == null) {
            return;
        }
        java.util.Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }
}
