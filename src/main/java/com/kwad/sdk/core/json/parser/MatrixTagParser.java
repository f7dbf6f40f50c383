/*
 * Maps an AdMatrixInfo.MatrixTag, with its style id, type string and hide flag, to and from JSON.
 * Reads default each field through optInt, optString and optBoolean. Writes emit only values that
 * differ from those defaults, so 0, empty text and false never appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class MatrixTagParser implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdMatrixInfo.MatrixTag) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((AdMatrixInfo.MatrixTag) jsonModel, jSONObject);
    }

    private static void parseFields(AdMatrixInfo.MatrixTag matrixTag, JSONObject jSONObject) {
        // A null source keeps all three fields as they were.
        if (jSONObject == null) {
            return;
        }
        matrixTag.styleId = jSONObject.optInt(OO.oo0oOoOO(new byte[]{}, 184));
        matrixTag.type = jSONObject.optString(OO.oo0oOoOO(new byte[]{}, 97));
        // A JSON null type arrives from optString as the string "null" and is reset to "".
        if (JSONObject.NULL.toString().equals(matrixTag.type)) {
            matrixTag.type = "";
        }
        matrixTag.isHide = jSONObject.optBoolean(OO.oo0oOoOO(new byte[]{}, 63));
    }

    private static JSONObject toJsonFields(AdMatrixInfo.MatrixTag matrixTag, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (matrixTag.styleId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 83), matrixTag.styleId);
        }
        if (matrixTag.type != null && !matrixTag.type.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 101), matrixTag.type);
        }
        // isHide is written only when true, so a missing flag in the output means false.
        if (matrixTag.isHide) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 4), matrixTag.isHide);
        }
        return jSONObject;
    }
}
