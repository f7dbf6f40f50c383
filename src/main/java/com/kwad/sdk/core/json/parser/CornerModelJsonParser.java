/*
 * Copies the four corner values of a KSAdJSCornerModel (top-left, top-right, bottom-right,
 * bottom-left) to and from a JSONObject as doubles. The public methods cast the JsonModel and pass
 * it to the static reader or writer, which share no state. Reading from a null object leaves the
 * model unchanged. Writing into null starts a new object; otherwise the caller's object is filled
 * and returned.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class CornerModelJsonParser implements JsonParser2 {

    private static void readFields(KSAdJSCornerModel cornerModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble without a fallback returns NaN, not 0.0, when a key is missing or not numeric,
        // so an absent corner reads as NaN.
        cornerModel.topLeft = json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 94));
        cornerModel.topRight = json.optDouble(OO.oo0oOoOO(new byte[]{}, 51));
        cornerModel.bottomRight = json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 133));
        cornerModel.bottomLeft = json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 31));
    }

    private static JSONObject writeFields(KSAdJSCornerModel cornerModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only a value of exactly 0.0 is left out. A corner of 0.5 is written, while a corner of
        // 0.0 is omitted and a later read finds no key.
        if (cornerModel.topLeft != 0.0d) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 111), cornerModel.topLeft);
        }
        if (cornerModel.topRight != 0.0d) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 21), cornerModel.topRight);
        }
        if (cornerModel.bottomRight != 0.0d) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 88), cornerModel.bottomRight);
        }
        if (cornerModel.bottomLeft != 0.0d) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 148), cornerModel.bottomLeft);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((KSAdJSCornerModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((KSAdJSCornerModel) jsonModel, json);
    }
}
