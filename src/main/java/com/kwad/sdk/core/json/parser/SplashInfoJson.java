/*
 * Handles AdMatrixInfo.SplashInfo, whose only mapped field is the nested interactionInfo model.
 * Both directions hand the nested content to that model's own JSON handling, through parseJson and
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseSplashInfo((AdMatrixInfo.SplashInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildSplashInfoJson((AdMatrixInfo.SplashInfo) model, object);
    }

    private static void parseSplashInfo(AdMatrixInfo.SplashInfo info, JSONObject object) {
        if (object == null) {
            return;
        }
        // A fresh AdInteractionInfo replaces any earlier one before parsing, so after a non-null
        // source interactionInfo is non-null. optJSONObject returns null when the key is missing
        // or not an object, and that null is passed on to parseJson.
        info.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        info.interactionInfo.parseJson(object.optJSONObject(StringDecryptor.decode(new byte[]{}, 105)));
    }

    private static JSONObject buildSplashInfoJson(AdMatrixInfo.SplashInfo info, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        JsonUtils.putModel(object, StringDecoder.decode(new byte[]{}, 234), info.interactionInfo);
        return object;
    }
}
