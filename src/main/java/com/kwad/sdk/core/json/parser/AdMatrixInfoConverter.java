/*
 * Converts AdMatrixInfo to and from org.json objects. parseJson casts the model and rebuilds its
 * styles, adDataV2 and tag list from a JSONObject. toJson writes the same three parts into the
 * given JSONObject, or a new one. Nested objects delegate to their own parseJson when read. When
 * written, the two models go to JsonUtils.putModel and the list goes to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscated.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import obfuscated.strings.runtime.decode.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMatrixInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readMatrixInfo((AdMatrixInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return parseMatrixInfo((AdMatrixInfo) jsonModel, jSONObject);
    }

    private static void readMatrixInfo(AdMatrixInfo jsonModel, JSONObject jSONObject) {
        if (jSONObject != null) {
            // styles and adDataV2 are replaced with new instances even when their keys are absent;
            // in that case optJSONObject yields null, and that null is what their parseJson
            // receives.
            jsonModel.styles = new AdMatrixInfo.Styles();
            jsonModel.styles.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 0)));
            jsonModel.adDataV2 = new AdMatrixInfo.AdDataV2();
            jsonModel.adDataV2.parseJson(jSONObject.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 146)));
            // Each array element becomes one MatrixTag, appended in array order, so a
            // three-element array gives a three-entry list; an absent array leaves the list empty.
            jsonModel.tag = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 59));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AdMatrixInfo.MatrixTag matrixTag = new AdMatrixInfo.MatrixTag();
                    matrixTag.parseJson(optJSONArray.optJSONObject(i));
                    jsonModel.tag.add(matrixTag);
                }
            }
        }
    }

    /**
     * Nothing on the write side is guarded, so null fields are passed to JsonUtils unchanged.
     */
    private static JSONObject parseMatrixInfo(AdMatrixInfo jsonModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putModel(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 48), jsonModel.styles);
        JsonUtils.putModel(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 209), jsonModel.adDataV2);
        JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 63), jsonModel.tag);
        return jSONObject;
    }
}
