/*
 * Copies the fields of a SplashPreloadManager.PreLoadItem between the model and a JSONObject: two
 * longs, an id string and an int. fillFromJson reads them with org.json's opt methods, which fall
 * back to 0 or an empty string. buildJson writes only the fields that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class PreLoadItemParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((SplashPreloadManager.PreLoadItem)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((SplashPreloadManager.PreLoadItem)paramJsonModel, paramJSONObject);
    }

    private static void fillFromJson(SplashPreloadManager.PreLoadItem PreLoadItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        PreLoadItem.cacheTime = jSONObject.optLong(TextDecoder.decodeText(new byte[]{}, 116));
        PreLoadItem.expiredTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 89));
        // optString turns a JSON null into the text "null", which is reset to an empty string
        // here. For example, a missing key gives "", a null value gives "null" and then "", and
        // "abc" stays "abc". A real string "null" is also emptied.
        PreLoadItem.preloadId = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 100));
        if (JSONObject.NULL.toString().equals(PreLoadItem.preloadId)) {
            PreLoadItem.preloadId = "";
        }
        PreLoadItem.materialType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 78));
    }

    private static JSONObject buildJson(SplashPreloadManager.PreLoadItem PreLoadItem, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        if (PreLoadItem.cacheTime != 0L)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 13), PreLoadItem.cacheTime);
        if (PreLoadItem.expiredTime != 0L)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 219), PreLoadItem.expiredTime);
        // A null or empty id is left out of the output.
        if (PreLoadItem.preloadId != null && !PreLoadItem.preloadId.equals(""))
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 251), PreLoadItem.preloadId);
        if (PreLoadItem.materialType != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 168), PreLoadItem.materialType);
        return jSONObject;
    }
}
