/*
 * Maps an AutoCloseHandler.CloseResult to and from a JSONObject through the JsonParser2 interface.
 * parseJson and toJson cast the generic JsonModel and hand it to private static helpers. Each key
 * comes from a decode call at runtime, not a literal. Reading fills type and status with optInt.
 * Writing leaves out any field that is zero, so zero and an absent key mean the same value.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.components.ad.insertscreen.tk.jshandler.AutoCloseHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 自动关闭结果
 */
public final class AdComponentConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if a model of another type is passed in.
        parseAdComponentConfig((AutoCloseHandler.CloseResult) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildAdComponentConfigJson((AutoCloseHandler.CloseResult) jsonModel, jsonObject);
    }

    private static void parseAdComponentConfig(AutoCloseHandler.CloseResult closeResult, JSONObject jsonObject) {
        // A null object leaves the model untouched. A missing or non-numeric key gives 0 from
        // optInt.
        if (jsonObject == null) {
            return;
        }
        closeResult.type = jsonObject.optInt(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 154));
        closeResult.status = jsonObject.optInt(textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 208));
    }

    private static JSONObject buildAdComponentConfigJson(AutoCloseHandler.CloseResult closeResult, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A caller-supplied object gets the keys added and is returned as the same instance;
            // otherwise a new one is created.
            jsonObject = new JSONObject();
        }
        if (closeResult.type != 0) {
            JsonUtils.putValue(jsonObject, textguard.runtime.codec.keys.impl.StringCodec.decode(new byte[]{}, 216), closeResult.type);
        }
        if (closeResult.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 190), closeResult.status);
        }
        return jsonObject;
    }
}
