// Stand-in for the JSON helpers of the Kuaishou ad SDK (com.kwad), which is not served: put
// values and models into JSON objects. Only the members that the tree calls.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonModelCreator;

import java.util.List;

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
    public static <T extends JsonModel> T fromJson(String json, JsonModelCreator<T> creator) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            T model = creator.createInstance();
            model.parseJson(new JSONObject(json));
            return model;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The models as a JSON array of the objects that they write. */
    public static JSONArray toJsonArray(List<? extends JsonModel> models) {
        JSONArray array = new JSONArray();
        if (models != null) {
            for (JsonModel model : models) {
                array.put(model.toJson());
            }
        }
        return array;
    }
}
