/*
 * Maps the single integer field mode of a JsBiModel to and from a JSONObject. parseJson and toJson
 * cast the generic JsonModel to JsBiModel and hand it to the private reader or writer, so any
 * other model type throws ClassCastException. Keys are built at runtime by string helper calls.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.jshandler.mode.JsBiModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class BiModelJsonParser implements JsonParser2 {

    private static void readFields(JsBiModel biModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, so a missing mode reads as 0, the
        // same value the writer leaves out.
        biModel.mode = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 208));
    }

    private static JSONObject writeFields(JsBiModel biModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (biModel.mode != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 108), biModel.mode);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((JsBiModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((JsBiModel) jsonModel, json);
    }
}
