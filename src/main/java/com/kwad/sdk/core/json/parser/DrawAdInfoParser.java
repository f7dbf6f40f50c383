/*
 * Reads and writes the single forcedWatch flag of a DrawAdInfo nested in
 * AdStyleInfo.PlayDetailInfo. The generic methods cast and delegate to private static overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.protect.runtime.decoder.core.StringDecrypter;

import org.json.JSONObject;

public final class DrawAdInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, jSONObject);
    }

    private static void parseJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject object) {
        if (object == null) return;
        // optBoolean gives false for a missing key or for a value that is neither a boolean nor
        // the string "true" or "false".
        drawAdInfo.forcedWatch = object.optBoolean(StringDecrypter.decrypt(new byte[]{}, 214));
    }

    private static JSONObject toJson(final AdStyleInfo.PlayDetailInfo.DrawAdInfo adInfo,
                                     JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Only true is written, so false and an absent key both read back as false.
        if (adInfo.forcedWatch) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 123), adInfo.forcedWatch);
        }
        return object;
    }
}
