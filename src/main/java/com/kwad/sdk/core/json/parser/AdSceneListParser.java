/*
 * Maps an AdSceneList to and from JSON as a scene id string plus a list of ApkInfo entries, each
 * built by ApkInfo.parseJson from one element of a JSON array. The public JsonParser2 methods cast
 * the model and delegate to static helpers that do the field work.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.apk.model.AdSceneList;
import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSceneListParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readSceneList((AdSceneList) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeSceneList((AdSceneList) jsonModel, json);
    }

    private static void readSceneList(AdSceneList adSceneList, JSONObject json) {
        if (json != null) {
            adSceneList.sceneId = json.optString(StringDecoder.decode(new byte[0], 124));
            // optString renders a JSON null as the text of JSONObject.NULL, so that text is mapped
            // to an empty string; a real string with the same text is cleared too.
            if (JSONObject.NULL.toString().equals(adSceneList.sceneId)) {
                adSceneList.sceneId = "";
            }
            // The list is replaced on each read with a non-null json, dropping earlier entries,
            // and stays empty when the key is missing or its value is not an array.
            adSceneList.packageList = new ArrayList();
            JSONArray array = json.optJSONArray(TextDecoder.decode(new byte[0], 64));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    ApkInfo apkInfo = new ApkInfo();
                    // optJSONObject returns null for an element that is not an object, yet an
                    // ApkInfo is still added for it, so the list gets one entry per array element.
                    apkInfo.parseJson(array.optJSONObject(i));
                    adSceneList.packageList.add(apkInfo);
                }
            }
        }
    }

    private static JSONObject writeSceneList(AdSceneList adSceneList, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String sceneId = adSceneList.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 226), adSceneList.sceneId);
        }
        // Unlike sceneId, the list is passed to putValue without any check, even when it is empty
        // or null.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 36), adSceneList.packageList);
        return json;
    }
}
