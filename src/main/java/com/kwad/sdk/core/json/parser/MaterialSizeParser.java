/*
 * Copies an ad material's width and height between AdInfo.MaterialSize and a JSONObject. Parsing
 * uses optInt, which yields 0 for a missing key or a value that cannot be read as a number.
 * Serializing writes each dimension only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class MaterialSizeParser implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdInfo.MaterialSize) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((AdInfo.MaterialSize) jsonModel, jSONObject);
    }

    private static void parseFields(AdInfo.MaterialSize materialSize, JSONObject jSONObject) {
        // Null input is ignored, and the current width and height stay unchanged.
        if (jSONObject == null) {
            return;
        }
        materialSize.width = jSONObject.optInt(OO.oo0oOoOO(new byte[]{}, 130));
        materialSize.height = jSONObject.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 8));
    }

    private static JSONObject toJsonFields(AdInfo.MaterialSize materialSize, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A dimension of 0 is treated as unset. For example, width 320 with height 0 writes only
        // the width key.
        if (materialSize.width != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 250), materialSize.width);
        }
        if (materialSize.height != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 145), materialSize.height);
        }
        return jSONObject;
    }
}
