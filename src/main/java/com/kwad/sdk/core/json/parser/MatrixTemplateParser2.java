/*
 * Translates a matrix template's URL, version string, numeric version code and MD5 text between
 * AdMatrixInfo.MatrixTemplate and JSON. Each string field goes through two steps on read:
 * optString, then replacement of the text "null" with "". So after a non-null source is parsed,
 * none of the three string fields holds null. Serialization leaves out any field still at its
 * empty or zero default.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class MatrixTemplateParser2 implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdMatrixInfo.MatrixTemplate) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((AdMatrixInfo.MatrixTemplate) jsonModel, jSONObject);
    }

    private static void parseFields(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null source returns before any field is touched, so an earlier parse's values
            // survive.
            return;
        }
        matrixTemplate.templateUrl = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateUrl)) {
            matrixTemplate.templateUrl = "";
        }
        matrixTemplate.templateVersion = jSONObject.optString(OO.oo0oOoOO(new byte[]{}, 223));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateVersion)) {
            matrixTemplate.templateVersion = "";
        }
        // The version code is read with optLong, so a missing key or an unparseable value gives 0.
        // toJsonFields then treats that 0 as unset.
        matrixTemplate.templateVersionCode = jSONObject.optLong(OO.oo0oOoOO(new byte[]{}, 95));
        matrixTemplate.templateMd5 = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 157));
        if (JSONObject.NULL.toString().equals(matrixTemplate.templateMd5)) {
            matrixTemplate.templateMd5 = "";
        }
    }

    private static JSONObject toJsonFields(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jSONObject) {
        // With a null target a new object is built; otherwise the caller's object gains the keys
        // and is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (matrixTemplate.templateUrl != null && !matrixTemplate.templateUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 192), matrixTemplate.templateUrl);
        }
        if (matrixTemplate.templateVersion != null && !matrixTemplate.templateVersion.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 243), matrixTemplate.templateVersion);
        }
        // Strings are skipped when null or empty, and the version code when it is 0. For example,
        // a template with only a URL and version code 3 yields an object with two keys.
        if (matrixTemplate.templateVersionCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 240), matrixTemplate.templateVersionCode);
        }
        if (matrixTemplate.templateMd5 != null && !matrixTemplate.templateMd5.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 164), matrixTemplate.templateMd5);
        }
        return jSONObject;
    }
}
