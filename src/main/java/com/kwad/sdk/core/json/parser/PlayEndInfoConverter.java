/*
 * Converts a PlayEndInfo to and from a JSONObject. The model has two int fields, type and
 * showLandingPage3, plus two nested sub-models for the ad web card and the end top toolbar.
 * Parsing creates each sub-model anew and lets it read its own child object. Writing omits zero
 * ints and delegates the sub-models to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import encoded.strings.runtime.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class PlayEndInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parsePlayEndInfo((AdStyleInfo.PlayEndInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writePlayEndInfo((AdStyleInfo.PlayEndInfo) model, jsonObject);
    }

    private static void parsePlayEndInfo(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Both ints read as 0 when the key is missing or the value is not numeric, and a value
        // such as 1.9 truncates to 1.
        playEndInfo.type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 81));
        playEndInfo.showLandingPage3 = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 86));
        // Fresh sub-models replace any existing ones. A missing child key still yields a new
        // instance, which then parses from the null returned by optJSONObject.
        AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        playEndInfo.adWebCardInfo = adWebCardInfo;
        adWebCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 39)));
        AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
        playEndInfo.endTopToolBarInfo = endTopToolBarInfo;
        endTopToolBarInfo.parseJson(jsonObject.optJSONObject(KeyDecoder.decode(new byte[]{}, 187)));
    }

    private static JSONObject writePlayEndInfo(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int type = playEndInfo.type;
        if (type != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 40), type);
        }
        int showLandingPage3 = playEndInfo.showLandingPage3;
        // Zero is skipped here just as it is for type, so 0 and an absent key are
        // indistinguishable after a parse and write.
        if (showLandingPage3 != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 125), showLandingPage3);
        }
        // Unlike the ints, the sub-models are not checked in this method before being passed to
        // putJsonModel.
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 219), playEndInfo.adWebCardInfo);
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 203), playEndInfo.endTopToolBarInfo);
        return jsonObject;
    }
}
