/*
 * Maps a JsParamHandler.JsHandlerParams to and from JSON through its single data string. parseJson
 * and toJson cast the generic model and hand off to the typed static helpers. Reading copies the
 * value under a key produced by a decoder call. Writing adds it only when non-empty, so a null or
 * empty data leaves the target object as it was.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsParamHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcodec.runtime.util.StringDecoder;

import textguard.runtime.codec.support.impl.AltStringDecoder;

import org.json.JSONObject;

public final class JsHandlerParamJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if it is handed any other JsonModel type.
        fromJson((JsParamHandler.JsHandlerParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((JsParamHandler.JsHandlerParams) jsonModel, jsonObject);
    }

    private static void fromJson(JsParamHandler.JsHandlerParams jsHandlerParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        jsHandlerParams.data = jsonObject.optString(StringDecoder.decode(new byte[]{}, 121));
        // optString yields the text "null" for a JSON null, so that case is folded into the empty
        // string that a missing key already gives.
        if (JSONObject.NULL.toString().equals(jsHandlerParams.data)) {
            jsHandlerParams.data = "";
        }
    }

    private static JSONObject toJson(JsParamHandler.JsHandlerParams jsHandlerParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String data = jsHandlerParams.data;
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 231), jsHandlerParams.data);
        }
        return jsonObject;
    }
}
