/*
 * Copies a DrawViewState to and from a JSONObject as an int status and a boolean isPlayed. The
 * interface methods cast the generic model and pass it to private static helpers. Parsing fills
 * the given state in place, and writing adds to the passed object (or a new one) and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.draw.view.model.DrawViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.protect.codec.StringDecoder;

import strings.runtime.protect.codec.cipher.StringCipher;

import org.json.JSONObject;

// JSON keys are kept encoded and decoded at runtime.
public final class DrawViewJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Casting throws ClassCastException if a different JsonModel type is passed.
        parseFields((DrawViewState) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((DrawViewState) jsonModel, jsonObject);
    }

    private static void parseFields(DrawViewState drawViewState, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt and optBoolean give 0 and false for a missing or unconvertible key, so absent
        // fields replace earlier values with those defaults.
        drawViewState.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 81));
        drawViewState.isPlayed = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 46));
    }

    private static JSONObject toJson(DrawViewState drawViewState, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Default values are skipped on write; they read back the same through optInt and
        // optBoolean.
        if (drawViewState.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 38), drawViewState.status);
        }
        if (drawViewState.isPlayed) {
            JsonUtils.putValue(jsonObject, StringCipher.decrypt(new byte[]{}, 128), drawViewState.isPlayed);
        }
        return jsonObject;
    }
}
