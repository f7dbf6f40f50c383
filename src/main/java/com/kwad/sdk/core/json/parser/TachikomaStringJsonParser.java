/*
 * Carries the single string value of a TachikomaInfo3 between the model and a JSONObject, with
 * parseJson normalizing a JSON null to the empty string and toJson writing the value only when it
 * is non-null and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo3;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class TachikomaStringJsonParser implements JsonParser2 {

    private static void readFields(TachikomaInfo3 tachikomaInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        tachikomaInfo.value = json.optString(OO.oo0oOoOO(new byte[]{}, 148));
        // optString returns "" for a missing key and the text "null" for a JSON null, and this
        // check makes both cases end as "".
        if (JSONObject.NULL.toString().equals(tachikomaInfo.value)) {
            tachikomaInfo.value = "";
        }
    }

    private static JSONObject writeFields(TachikomaInfo3 tachikomaInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A value read as "" is not written back, so an object holding a JSON null comes back from
        // a round trip without that key.
        if (tachikomaInfo.value != null && !tachikomaInfo.value.equals("")) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 7), tachikomaInfo.value);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((TachikomaInfo3) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaInfo3) jsonModel, json);
    }
}
