/*
 * Maps an AdInfo.AdAggregateInfo to and from a JSONObject for the JsonParser2 interface. The two
 * public methods cast the generic model and delegate to private static helpers. Reading fills one
 * int field and two string fields, turning the text "null" into an empty string. Writing adds only
 * fields that are non-zero or non-empty. Every key comes from a StringDecoder or StringDecryptor
 * call made where the key is used.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcrypt.runtime.decode.StringDecoder;

import textguard.runtime.core.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class AdAggregateInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if a model of any other type is passed, so this
        // parser must only be paired with AdAggregateInfo.
        parseFromJson((AdInfo.AdAggregateInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdInfo.AdAggregateInfo) model, jSONObject);
    }

    private static void parseFromJson(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        // A null source object leaves the model untouched; fields are not reset.
        if (jSONObject != null) {
            // optInt yields 0 when the key is absent or its value cannot be read as a number.
            adAggregateInfo.aggregateAdType = jSONObject.optInt(StringDecoder.decode(new byte[0], 201));
            adAggregateInfo.upperTab = jSONObject.optString(StringDecoder.decode(new byte[0], 22));
            // optString can return the text "null" for a JSON null value, and this maps it to
            // empty; a real string "null" is emptied the same way.
            if (JSONObject.NULL.toString().equals(adAggregateInfo.upperTab)) {
                adAggregateInfo.upperTab = "";
            }
            adAggregateInfo.hotTagUrl = jSONObject.optString(StringDecoder.decode(new byte[0], 210));
            if (JSONObject.NULL.toString().equals(adAggregateInfo.hotTagUrl)) {
                adAggregateInfo.hotTagUrl = "";
            }
        }
    }

    private static JSONObject toJson(AdInfo.AdAggregateInfo adAggregateInfo, JSONObject jSONObject) {
        // With no target given, a fresh object is built, so the result is never null.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset and is not written: an aggregateAdType of 0 produces no key, and
        // parsing such output gives 0 again through optInt's default.
        if (adAggregateInfo.aggregateAdType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 47), adAggregateInfo.aggregateAdType);
        }
        if (!(adAggregateInfo.upperTab == null || adAggregateInfo.upperTab.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 221), adAggregateInfo.upperTab);
        }
        if (!(adAggregateInfo.hotTagUrl == null || adAggregateInfo.hotTagUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decrypt(new byte[0], 208), adAggregateInfo.hotTagUrl);
        }
        return jSONObject;
    }
}
