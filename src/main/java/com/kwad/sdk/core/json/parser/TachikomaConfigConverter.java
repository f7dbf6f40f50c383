/*
 * Reads and writes the single int status field of TachikomaConfig through the JsonParser2
 * interface. A null input object leaves status as it was, and a missing or non-numeric key sets it
 * to 0. Writing omits the key when status is 0, so a zero status and an absent key are
 * interchangeable.
 */
package com.kwad.sdk.core.json.parser;

import com.protect.strings.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.impl.StringCipher;

import org.json.JSONObject;

public final class TachikomaConfigConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any JsonModel that is not a TachikomaConfig.
        fromJson((TachikomaConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaConfig) jsonModel, jSONObject);
    }

    private static void fromJson(TachikomaConfig tachikomaConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tachikomaConfig.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 215));
    }

    private static JSONObject toJson(TachikomaConfig tachikomaConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            // When the caller supplies an object, status is added to it and that same object is
            // returned. Otherwise a new one is created.
            jSONObject = new JSONObject();
        }
        if (tachikomaConfig.status != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 102), tachikomaConfig.status);
        }
        return jSONObject;
    }
}
