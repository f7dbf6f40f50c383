/*
 * Converts AdInfo.AdMaterialInfo to and from org.json objects for the JsonParser2 contract.
 * parseJson casts the model and fills its fields from a JSONObject. toJson writes those fields
 * into the given JSONObject, or a new one, and returns it. Each key comes from a decoder call at
 * the point of use. Reading builds a fresh feature list with one MaterialFeature per array
 * element. Writing leaves out derivativeMaterialType when it is zero, which is also the value
 * reading an absent key gives.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscated.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import obfuscated.strings.runtime.decode.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMaterialInfoConverter implements JsonParser2 {
    /**
     * The cast throws ClassCastException if the model is not an AdMaterialInfo; the same holds for
     * toJson below.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readMaterialInfo((AdInfo.AdMaterialInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return parseMaterialInfo((AdInfo.AdMaterialInfo) jsonModel, jSONObject);
    }

    private static void readMaterialInfo(AdInfo.AdMaterialInfo jsonModel, JSONObject jSONObject) {
        // A null source leaves every field of the model as it was.
        if (jSONObject != null) {
            jsonModel.materialType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 188), new Integer(SecondaryStringDecoder.decode(new byte[]{}, 206)).intValue());
            jsonModel.videoVoice = jSONObject.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 140), new Boolean(StringDecoder.decode(new byte[]{}, 235)).booleanValue());
            // The list is reset before the array is read, so an absent or non-array value leaves
            // an empty list rather than entries from an earlier parse.
            jsonModel.materialFeatureList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 177));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AdInfo.AdMaterialInfo.MaterialFeature feature = new AdInfo.AdMaterialInfo.MaterialFeature();
                    // optJSONObject returns null for an element that is not an object, and that
                    // null goes to the feature's own parseJson as is; the feature is still added.
                    feature.parseJson(optJSONArray.optJSONObject(i));
                    jsonModel.materialFeatureList.add(feature);
                }
            }
            // With no fallback, optInt yields 0 for an absent or non-numeric value, which matches
            // the zero that the write side skips.
            jsonModel.derivativeMaterialType = jSONObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 55));
        }
    }

    private static JSONObject parseMaterialInfo(AdInfo.AdMaterialInfo jsonModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 137), jsonModel.materialType);
        JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 175), jsonModel.videoVoice);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 74), jsonModel.materialFeatureList);
        if (jsonModel.derivativeMaterialType != 0) {
            JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 165), jsonModel.derivativeMaterialType);
        }
        return jSONObject;
    }
}
