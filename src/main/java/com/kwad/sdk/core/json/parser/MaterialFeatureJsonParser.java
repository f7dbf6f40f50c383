/*
 * Serialises an AdInfo.AdMaterialInfo.MaterialFeature to and from JSON through JsonParser2, with
 * parseJson and toJson casting the generic model and calling private static helpers. Parsing
 * copies fourteen fields in a fixed order. Int and long fields use optInt and optLong with a
 * default of 0, and string fields use optString with the text "null" turned into an empty string.
 * Writing emits each field only when it is non-zero or non-empty, so default values never appear
 * in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcrypt.runtime.decode.StringDecoder;

import textguard.runtime.core.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class MaterialFeatureJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFromJson((AdInfo.AdMaterialInfo.MaterialFeature) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdInfo.AdMaterialInfo.MaterialFeature) model, jSONObject);
    }

    private static void parseFromJson(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jSONObject) {
        // A null source object is ignored, and the feature keeps its previous values.
        if (jSONObject != null) {
            // Numeric fields fall back to 0 when the key is absent or non-numeric, so afterwards a
            // missing featureType and an explicit 0 look the same.
            materialFeature.featureType = jSONObject.optInt(StringDecryptor.decrypt(new byte[0], 142));
            materialFeature.materialUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 213));
            // The same "null"-to-empty step follows every string read below, so the string fields
            // leave this method non-null.
            if (JSONObject.NULL.toString().equals(materialFeature.materialUrl)) {
                materialFeature.materialUrl = "";
            }
            // photoId, likeCount and commentCount are read with optLong, so ids and counts above
            // the int range are kept whole.
            materialFeature.photoId = jSONObject.optLong(StringDecoder.decode(new byte[0], 253));
            materialFeature.coverUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 215));
            if (JSONObject.NULL.toString().equals(materialFeature.coverUrl)) {
                materialFeature.coverUrl = "";
            }
            materialFeature.videoDuration = jSONObject.optInt(StringDecryptor.decrypt(new byte[0], 185));
            materialFeature.firstFrame = jSONObject.optString(StringDecoder.decode(new byte[0], 98));
            if (JSONObject.NULL.toString().equals(materialFeature.firstFrame)) {
                materialFeature.firstFrame = "";
            }
            materialFeature.blurBackgroundUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 78));
            if (JSONObject.NULL.toString().equals(materialFeature.blurBackgroundUrl)) {
                materialFeature.blurBackgroundUrl = "";
            }
            materialFeature.webpCoverUrl = jSONObject.optString(StringDecryptor.decrypt(new byte[0], 218));
            if (JSONObject.NULL.toString().equals(materialFeature.webpCoverUrl)) {
                materialFeature.webpCoverUrl = "";
            }
            // Width and height are read independently: if one key is missing, that side stays 0
            // while the other keeps its number.
            materialFeature.videoWidth = jSONObject.optInt(StringDecryptor.decrypt(new byte[0], 67));
            materialFeature.videoHeight = jSONObject.optInt(StringDecoder.decode(new byte[0], 228));
            materialFeature.likeCount = jSONObject.optLong(StringDecoder.decode(new byte[0], 227));
            materialFeature.commentCount = jSONObject.optLong(StringDecryptor.decrypt(new byte[0], 15));
            materialFeature.source = jSONObject.optInt(StringDecryptor.decrypt(new byte[0], 57));
            materialFeature.ruleId = jSONObject.optString(StringDecryptor.decrypt(new byte[0], 244));
            if (JSONObject.NULL.toString().equals(materialFeature.ruleId)) {
                materialFeature.ruleId = "";
            }
        }
    }

    private static JSONObject toJson(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jSONObject) {
        // A null target is replaced by a new object, so the method always returns one.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each numeric field is written only when non-zero. For example, a feature with
        // featureType 0 and videoWidth 1080 yields the width key but no type key.
        if (materialFeature.featureType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 173), materialFeature.featureType);
        }
        // Strings are written only when non-null and non-empty, matching the empty default that
        // parseFromJson assigns.
        if (!(materialFeature.materialUrl == null || materialFeature.materialUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 138), materialFeature.materialUrl);
        }
        // Java widens the int literal 0 for long fields, so any non-zero long, such as a photoId
        // of 5, is written.
        if (materialFeature.photoId != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 35), materialFeature.photoId);
        }
        if (!(materialFeature.coverUrl == null || materialFeature.coverUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 0), materialFeature.coverUrl);
        }
        if (materialFeature.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 148), materialFeature.videoDuration);
        }
        if (!(materialFeature.firstFrame == null || materialFeature.firstFrame.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 53), materialFeature.firstFrame);
        }
        if (!(materialFeature.blurBackgroundUrl == null || materialFeature.blurBackgroundUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 193), materialFeature.blurBackgroundUrl);
        }
        if (!(materialFeature.webpCoverUrl == null || materialFeature.webpCoverUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 226), materialFeature.webpCoverUrl);
        }
        if (materialFeature.videoWidth != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 129), materialFeature.videoWidth);
        }
        if (materialFeature.videoHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 16), materialFeature.videoHeight);
        }
        if (materialFeature.likeCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 29), materialFeature.likeCount);
        }
        if (materialFeature.commentCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 38), materialFeature.commentCount);
        }
        if (materialFeature.source != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 37), materialFeature.source);
        }
        // ruleId is the last field written; an empty ruleId leaves no key, like the other strings.
        if (!(materialFeature.ruleId == null || materialFeature.ruleId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 194), materialFeature.ruleId);
        }
        return jSONObject;
    }
}
