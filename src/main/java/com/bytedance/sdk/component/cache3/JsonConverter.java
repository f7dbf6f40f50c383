/*
 * Converts between JSON text and objects. It handles JSONObject and JSONArray itself and passes
 * every other type to the supplied JsonAdapter. Text going in or out is checked to start and end
 * with fixed decoded markers.
 */
package com.bytedance.sdk.component.cache3;

import com.text.encoded.util.StringDecoder;

import java.lang.reflect.Type;

import app.util.codec.strings.decode.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    private JsonAdapter adapter;

    private JsonConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    public static JsonConverter create(JsonAdapter adapter) {
        return new JsonConverter(adapter);
    }

    public <T> T fromJson(String json, Type type) throws JSONException {
        validateJson(json);
        // Covers JSONObject and any subclass given as a Class; parameterized or other Type values
        // go to the adapter.
        if (type.equals(JSONObject.class) || (type instanceof Class && JSONObject.class.isAssignableFrom((Class<?>) type))) {
            return (T) new JSONObject(json);
        }

        return adapter.fromJson(json, type);
    }

    public <T> String toJson(T src) {
        if (src == null) {
            // Null input returns a fixed decoded string and skips validation.
            return TextDecoder.decode(new byte[]{}, 255);
        }
        String json;
        if (src instanceof JSONObject || src instanceof JSONArray) {
            json = src.toString();
        } else {
            json = adapter.toJson(src);
        }
        validateJson(json);
        return json;
    }

    private static void validateJson(String json) {
        // A mismatch is reported through DispatchLog.rethrowIfEnabled; a null json throws
        // NullPointerException here.
        if (!json.startsWith(StringDecoder.decode(new byte[]{113}, 93)) || !json.endsWith(TextDecoder.decode(new byte[]{}, 70))) {
            DispatchLog.rethrowIfEnabled(new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 124).concat(json)));
        }
    }
}
