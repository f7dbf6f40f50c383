/*
 * Reads and writes the single boolean flag of a FlagParams model. Parsing uses optBoolean, which
 * gives false for a missing key or for a value it cannot read as a boolean, and a null JSON source
 * leaves the flag unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.FlagParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class FlagParamsJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((FlagParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((FlagParams) jsonParsable, jSONObject);
    }

    private static void parseFields(FlagParams flagParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        flagParams.enabled = jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 19));
    }

    private static JSONObject toJsonFields(FlagParams flagParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, since false is what parsing yields for an absent key, so a false
        // flag adds no entry.
        if (flagParams.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 192), flagParams.enabled);
        }
        return jSONObject;
    }
}
