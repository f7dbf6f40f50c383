/*
 * Moves the int scene of a TachikomaSceneInfo between the model and a JSONObject; the JsonParser2
 * methods cast and delegate to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaSceneInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class ScenePageParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readScenePage((TachikomaSceneInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeScenePage((TachikomaSceneInfo) jsonModel, json);
    }

    private static void readScenePage(TachikomaSceneInfo tachikomaSceneInfo, JSONObject json) {
        if (json != null) {
            // A null json leaves scene as it is, while a missing or non-numeric key sets it to 0.
            tachikomaSceneInfo.scene = json.optInt(StringDecoder.decode(new byte[0], 92));
        }
    }

    private static JSONObject writeScenePage(TachikomaSceneInfo tachikomaSceneInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int scene = tachikomaSceneInfo.scene;
        // Only a non-zero scene is emitted: a scene of 5 adds a key, while 0 returns the passed
        // object untouched or a new empty one.
        if (scene != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 250), scene);
        }
        return json;
    }
}
