/*
 * Converts the one message string of JsMessageHandler.MessageParams to and from JSON. parseJson
 * and toJson cast the generic model to that type before handing it to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class JsMessageParser implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((com.kwad.components.core.webview.jshandler.JsMessageHandler.MessageParams) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((com.kwad.components.core.webview.jshandler.JsMessageHandler.MessageParams) jsonModel, jSONObject);
    }

    private static void parseFields(com.kwad.components.core.webview.jshandler.JsMessageHandler.MessageParams messageParams, JSONObject jSONObject) {
        // Returning on a null source keeps the previous message rather than clearing it.
        if (jSONObject == null) {
            return;
        }
        messageParams.message = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 31));
        // A JSON null comes back from optString as "null", so it is normalised to "". That is the
        // same value a missing key gives.
        if (JSONObject.NULL.toString().equals(messageParams.message)) {
            messageParams.message = "";
        }
    }

    private static JSONObject toJsonFields(com.kwad.components.core.webview.jshandler.JsMessageHandler.MessageParams messageParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty message adds no key, so the returned object can be empty. An object
        // passed in is filled and returned as the same instance.
        if (messageParams.message != null && !messageParams.message.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 13), messageParams.message);
        }
        return jSONObject;
    }
}
