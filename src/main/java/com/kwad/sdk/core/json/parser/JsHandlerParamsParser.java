/*
 * Converts the single integer status of a JsParamsHandler.JsHandlerParams to and from a
 * JSONObject, with the interface methods casting the model and deferring to private static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsParamsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsHandlerParamsParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((JsParamsHandler.JsHandlerParams) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((JsParamsHandler.JsHandlerParams) model, jSONObject);
    }

    private static void parseFields(JsParamsHandler.JsHandlerParams jsHandlerParams, JSONObject jSONObject) {
        // A null source leaves the status as it was.
        if (jSONObject == null) {
            return;
        }
        // Missing or non-numeric values read as 0, so a status of 0 cannot be told apart from no
        // status.
        jsHandlerParams.status = jSONObject.optInt(StringDecoder.decode(new byte[0], 109));
    }

    private static JSONObject writeFields(JsParamsHandler.JsHandlerParams jsHandlerParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 is omitted, so toJson on a default model returns an empty object, or the
        // caller's object unchanged.
        if (jsHandlerParams.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 215), jsHandlerParams.status);
        }
        return jSONObject;
    }
}
