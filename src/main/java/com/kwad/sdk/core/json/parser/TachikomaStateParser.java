/*
 * Serializes the single boolean value of TachikomaState. parseJson reads it with optBoolean, which
 * gives false for a missing key or for any value other than a boolean or the strings "true" and
 * "false". toJson writes it only when true, so a false state produces no key.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class TachikomaStateParser implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((com.kwad.components.core.webview.tachikoma.models.TachikomaState) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((com.kwad.components.core.webview.tachikoma.models.TachikomaState) jsonModel, jSONObject);
    }

    private static void parseFields(com.kwad.components.core.webview.tachikoma.models.TachikomaState tachikomaState, JSONObject jSONObject) {
        // With a null source the existing value is kept.
        if (jSONObject == null) {
            return;
        }
        tachikomaState.value = jSONObject.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 86));
    }

    private static JSONObject toJsonFields(com.kwad.components.core.webview.tachikoma.models.TachikomaState tachikomaState, JSONObject jSONObject) {
        // The caller's object is reused when given, or a new one is made and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (tachikomaState.value) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 171), tachikomaState.value);
        }
        return jSONObject;
    }
}
