// Stand-in for the ad SDK's template engine (ugeno, not served): reads decoration components and number pairs from attribute values.
package com.bytedance.adsdk.ugeno.component;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ComponentParser {
    /** Two numbers such as "x,y" (or "x y"); a single number stands for both, what doesn't parse is 0. */
    public static float[] parseFloats(String value) {
        float[] result = new float[2];
        if (value == null) {
            return result;
        }
        String[] parts = value.trim().split("[,\\s]+");
        for (int i = 0; i < 2; i++) {
            try {
                result[i] = Float.parseFloat(parts[Math.min(i, parts.length - 1)]);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static ComponentModel parseModel(JSONObject json, JSONObject data) {
        return new ComponentModel(json, data);
    }

    /** A JSON array of component descriptions; null when the value is not one. */
    public static List<ComponentModel> parseList(String value, JSONObject data) {
        try {
            JSONArray array = new JSONArray(value);
            List<ComponentModel> models = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    models.add(parseModel(json, data));
                }
            }
            return models;
        } catch (JSONException e) {
            return null;
        }
    }
}
