// Stand-in for the JSON helper of the Kuaishou ad SDK's (com.kwad) action-upload module, which is
// not served: puts values under keys, a list of models as an array of their JSON.
package com.kwad.sdk.upload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(item instanceof JsonConvertible ? ((JsonConvertible) item).toJson() : item);
            }
            value = array;
        }
        put(json, key, value);
    }
}
