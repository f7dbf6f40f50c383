/*
 * Maps a feed material's type, URL and creative id between a JSONObject and
 * FeedPageInfo.MaterialInfo. Reads use org.json's opt getters, so a missing key leaves 0 or an
 * empty string. Writes skip fields that hold those defaults, so only set values appear in the
 * output.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class FeedPageInfoParser2 implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((FeedPageInfo.MaterialInfo) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((FeedPageInfo.MaterialInfo) jsonModel, jSONObject);
    }

    private static void parseFields(FeedPageInfo.MaterialInfo materialInfo, JSONObject jSONObject) {
        // A null source leaves every field of the model as it was.
        if (jSONObject == null) {
            return;
        }
        materialInfo.materialType = jSONObject.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 184));
        materialInfo.materialUrl = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 159));
        // optString turns a JSON null value into the text "null". This maps it back to an empty
        // string, so it reads the same as a missing key.
        if (JSONObject.NULL.toString().equals(materialInfo.materialUrl)) {
            materialInfo.materialUrl = "";
        }
        materialInfo.creativeId = jSONObject.optLong(OO.oo0oOoOO(new byte[]{}, 253));
    }

    private static JSONObject toJsonFields(FeedPageInfo.MaterialInfo materialInfo, JSONObject jSONObject) {
        // With no target object a new one is made. Otherwise the keys are added to the caller's
        // object, which is the one returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero, null and empty values are left out. For example, materialType 0, a null URL and
        // creativeId 0 add no keys, so the result is an empty object.
        if (materialInfo.materialType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 217), materialInfo.materialType);
        }
        if (materialInfo.materialUrl != null && !materialInfo.materialUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 13), materialInfo.materialUrl);
        }
        if (materialInfo.creativeId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 76), materialInfo.creativeId);
        }
        return jSONObject;
    }
}
