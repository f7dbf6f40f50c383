/*
 * Converts a JS call result between its model and JSON, carrying a numeric status and an error
 * message. Reading a missing status gives 0 from optInt. Writing skips a zero status and a null or
 * empty message, so those defaults travel as absent keys.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.table.ByteStringDecoder;

import org.json.JSONObject;

public final class JsCallResultParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((JsCallHandler.JsCallResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((JsCallHandler.JsCallResult) jsonModel, jSONObject);
    }

    private static void readFromJson(JsCallHandler.JsCallResult jsCallResult, JSONObject jSONObject) {
        // Nothing is reset when the source is null, so both fields keep their earlier values.
        if (jSONObject == null) {
            return;
        }
        jsCallResult.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 104));
        jsCallResult.errorMsg = jSONObject.optString(StringDecoder.decode(new byte[]{}, 5));
        // optString renders a JSON null as "null", and this check stores an empty message instead.
        if (JSONObject.NULL.toString().equals(jsCallResult.errorMsg)) {
            jsCallResult.errorMsg = "";
        }
    }

    private static JSONObject writeToJson(JsCallHandler.JsCallResult jsCallResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 is treated as unset and left out of the output.
        if (jsCallResult.status != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 28), jsCallResult.status);
        }
        String str = jsCallResult.errorMsg;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 128), jsCallResult.errorMsg);
        }
        return jSONObject;
    }
}
