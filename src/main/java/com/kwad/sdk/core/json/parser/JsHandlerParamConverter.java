/*
 * Converts JsParamHandler.Param to and from org.json objects through three string fields:
 * primaryValue, secondaryValue and extraValue. Reading takes each field through optString and maps
 * the text of JSONObject.NULL to empty. Writing leaves out any field that is null or empty and
 * fills the given JSONObject, or a new one. Empty and absent values therefore read back the same
 * way, as empty strings.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscated.strings.decode.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsParamHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class JsHandlerParamConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not a JsParamHandler.Param.
        parseJsParams((JsParamHandler.Param) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsParamsJson((JsParamHandler.Param) jsonModel, jSONObject);
    }

    private static void parseJsParams(JsParamHandler.Param param, JSONObject jSONObject) {
        if (jSONObject != null) {
            param.primaryValue = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 43));
            // optString gives a JSON null as its text form, so this check keeps the field empty
            // instead.
            if (JSONObject.NULL.toString().equals(param.primaryValue)) {
                param.primaryValue = "";
            }
            param.secondaryValue = jSONObject.optString(StringDecoder.decode(new byte[]{}, 210));
            if (JSONObject.NULL.toString().equals(param.secondaryValue)) {
                param.secondaryValue = "";
            }
            param.extraValue = jSONObject.optString(StringDecoder.decode(new byte[]{}, 60));
            if (JSONObject.NULL.toString().equals(param.extraValue)) {
                param.extraValue = "";
            }
        }
    }

    private static JSONObject toJsParamsJson(JsParamHandler.Param param, JSONObject jSONObject) {
        // Passing null makes a fresh object; otherwise keys are added to the caller's object and
        // the same instance is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Skipping null or empty matches the read side, where an absent key reads back as an empty
        // string.
        if (!(param.primaryValue == null || param.primaryValue.equals(""))) {
            JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 23), param.primaryValue);
        }
        if (!(param.secondaryValue == null || param.secondaryValue.equals(""))) {
            JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 160), param.secondaryValue);
        }
        if (!(param.extraValue == null || param.extraValue.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 211), param.extraValue);
        }
        return jSONObject;
    }
}
