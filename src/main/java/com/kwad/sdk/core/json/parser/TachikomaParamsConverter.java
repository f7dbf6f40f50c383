/*
 * Reads and writes the single boolean enabled flag of TachikomaParams as a JSON entry. The
 * JsonParser2 methods cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.decode.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import encoded.strings.runtime.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class TachikomaParamsConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseTachikomaParams((TachikomaParams) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeTachikomaParams((TachikomaParams) model, jsonObject);
    }

    private static void parseTachikomaParams(TachikomaParams tachikomaParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optBoolean returns false for a missing key and for a value it cannot read as a boolean.
        // It also accepts the text "true" in any letter case as true.
        tachikomaParams.enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 198));
    }

    private static JSONObject writeTachikomaParams(TachikomaParams tachikomaParams, JSONObject jsonObject) {
        // A null target yields a new object. When enabled is false, the object comes back
        // unchanged, or empty if it was newly created.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // only a true flag is written; false is the default
        boolean enabled = tachikomaParams.enabled;
        if (enabled) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 198), enabled);
        }
        return jsonObject;
    }
}
