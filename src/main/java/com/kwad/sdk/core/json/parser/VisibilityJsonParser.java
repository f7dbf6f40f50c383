/*
 * Maps JsVisibilityHandler.VisibilityParams, a model with a single int field, to and from org.json
 * objects; the public methods cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsVisibilityHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.obfuscator.runtime.text.StringDecoder;

import org.json.JSONObject;

public final class VisibilityJsonParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseVisibility((JsVisibilityHandler.VisibilityParams) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildVisibilityJson((JsVisibilityHandler.VisibilityParams) jsonModel, jsonObject);
    }

    private static void parseVisibility(JsVisibilityHandler.VisibilityParams visibilityParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0, and a null object leaves the field unchanged.
        visibilityParams.visibility = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 255));
    }

    private static JSONObject buildVisibilityJson(JsVisibilityHandler.VisibilityParams visibilityParams, JSONObject jsonObject) {
        // Writes into the caller's object when one is given.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int visibility = visibilityParams.visibility;
        // A visibility of 0 emits no key, so toJson can return an empty object, which parses back
        // to 0.
        if (visibility != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 156), visibility);
        }
        return jsonObject;
    }
}
