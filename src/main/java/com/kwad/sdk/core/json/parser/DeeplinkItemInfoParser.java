/*
 * Converts a deeplink item model nested in AdConversionInfo between JSON and its two integer lists
 * plus one URL string. Parsing replaces both lists with new ArrayLists, fills them from JSON
 * arrays when those are present, then reads the URL and maps the text "null" to empty. Serializing
 * writes both lists without any emptiness check and the URL only when it is non-empty, into the
 * supplied JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import java.util.ArrayList;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeeplinkItemInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdInfo.AdConversionInfo.DeeplinkItemInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.AdConversionInfo.DeeplinkItemInfo) model, json);
    }

    private static void parseJson(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        AdInfo.AdConversionInfo.DeeplinkItemInfo info = deeplinkItemInfo;
        if (json == null) {
            return;
        }
        // The list is replaced before the array is looked up, so a missing array leaves an empty
        // list instead of null, and any earlier contents are dropped.
        info.sceneConf = new ArrayList<>();
        JSONArray sceneArray = json.optJSONArray(StringCipher.decode(new byte[]{}, 227));
        if (sceneArray != null) {
            for (int i = 0; i < sceneArray.length(); i++) {
                // Each element is cast to Integer; an element of another type, such as a string, a
                // double or a JSON null, throws ClassCastException and ends the parse with the
                // list partly filled.
                info.sceneConf.add((Integer) sceneArray.opt(i));
            }
        }
        info.areaConf = new ArrayList<>();
        JSONArray areaArray = json.optJSONArray(StringCipher.decode(new byte[]{}, 193));
        if (areaArray != null) {
            for (int i2 = 0; i2 < areaArray.length(); i2++) {
                info.areaConf.add((Integer) areaArray.opt(i2));
            }
        }
        // The URL is read only after both lists, so a failed cast above leaves it unset.
        info.url = json.optString(StringDecoder.decode(new byte[]{}, 178));
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
    }

    private static JSONObject toJson(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject json) {
        JSONObject result;
        AdInfo.AdConversionInfo.DeeplinkItemInfo info = deeplinkItemInfo;
        JSONObject target = json;
        if (target == null) {
            target = new JSONObject();
        }
        // Unlike the URL, both lists are written whether they are empty or not.
        JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 148), info.sceneConf);
        JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 12), info.areaConf);
        if (info.url == null || info.url.equals("")) {
            result = target;
        } else {
            result = target;
            JsonUtils.putValue(result, StringCipher.decode(new byte[]{}, 8), info.url);
        }
        return result;
    }
}
