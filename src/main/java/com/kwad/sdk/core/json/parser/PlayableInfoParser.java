/*
 * Reads and writes the boolean result of a BooleanParamJsHandler.FlagInfo. The JsonParser2 methods
 * cast the generic model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jshandler.BooleanParamJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class PlayableInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((BooleanParamJsHandler.FlagInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((BooleanParamJsHandler.FlagInfo) model, jsonObject);
    }

    /**
     * optBoolean gives false for a missing key or for a value it cannot read as a boolean, and
     * that false replaces any earlier result.
     */
    private static void parseJson(BooleanParamJsHandler.FlagInfo flagInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        flagInfo.result = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 165));
    }

    // Only a true flag is written.
    private static JSONObject toJson(BooleanParamJsHandler.FlagInfo flagInfo, JSONObject jsonObject) {
        // A null target is replaced by a new object, so the caller always gets a non-null result,
        // even when the flag is false and nothing is added.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (flagInfo.result) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 163), flagInfo.result);
        }
        return jsonObject;
    }
}
