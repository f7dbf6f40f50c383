/*
 * Maps the int status of a StatusParams model to and from JSON, and reading and writing build the
 * key with the same decoder call. A status of 0 is left out on output because a missing key parses
 * back as 0. On input a null JSON source leaves status unchanged, and on output a null target is
 * replaced by a new object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusHandler.StatusParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.TextDecoder;

import org.json.JSONObject;

public final class StatusParamsJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((StatusParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((StatusParams) jsonParsable, jSONObject);
    }

    private static void parseFields(StatusParams statusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        statusParams.status = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 97));
    }

    private static JSONObject toJsonFields(StatusParams statusParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (statusParams.status != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 97), statusParams.status);
        }
        return jSONObject;
    }
}
