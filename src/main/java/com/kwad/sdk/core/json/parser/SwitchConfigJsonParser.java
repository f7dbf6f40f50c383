/*
 * Maps a SwitchConfigParams model, a boolean enabled flag and an int interval, to and from JSON.
 * Parsing reads them with optBoolean and optInt, so a missing key gives false or 0. Serializing
 * writes the flag only when it is true and the interval only when it is non-zero, into the
 * supplied object or a fresh one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.handler.SwitchConfigHandler.SwitchConfigParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class SwitchConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((SwitchConfigParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((SwitchConfigParams) jsonParsable, jSONObject);
    }

    private static void parseFields(SwitchConfigParams switchConfigParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        switchConfigParams.enabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 12));
        switchConfigParams.interval = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 219));
    }

    private static JSONObject toJsonFields(SwitchConfigParams switchConfigParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // With enabled false and interval 0 nothing is added. The returned object is the caller's
        // own, or a new empty one if null was passed.
        if (switchConfigParams.enabled) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 165), switchConfigParams.enabled);
        }
        if (switchConfigParams.interval != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 73), switchConfigParams.interval);
        }
        return jSONObject;
    }
}
