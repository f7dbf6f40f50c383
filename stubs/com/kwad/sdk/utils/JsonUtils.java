// Stand-in for the JSON helpers of the Kuaishou ad SDK (com.kwad), which is not served: put
// values and models into JSON objects. Only the members that the tree calls.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.ModelCreator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Puts a value under a key; collections, arrays and maps become JSON arrays and objects. */
    public static void putValue(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, JSONObject.wrap(value));
        } catch (JSONException ignored) {
        }
    }

    /** Puts a model as the JSON object that it writes. */
    public static void putJsonModel(JSONObject json, String key, JsonModel model) {
        if (model != null) {
            putValue(json, key, model.toJson());
        }
    }

    /** Puts an object: a model as the JSON object that it writes, anything else as a value. */
    public static void putObject(JSONObject json, String key, Object value) {
        if (value instanceof JsonModel) {
            putJsonModel(json, key, (JsonModel) value);
        } else {
            putValue(json, key, value);
        }
    }

    public static void putModel(JSONObject json, String key, JsonModel model) {
        putJsonModel(json, key, model);
    }

    public static void addToArray(JSONArray array, JSONObject item) {
        array.put(item);
    }

    /** Reads JSON text into the model that the creator makes; null when the text is not JSON. */
    @SuppressWarnings("unchecked")
    public static <T extends JsonModel> T fromJson(String json, ModelCreator creator) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JsonModel model = creator.create();
            model.parseJson(new JSONObject(json));
            return (T) model;
        } catch (JSONException e) {
            return null;
        }
    }
}
