/*
 * Moves the two integer settings of an AdMatrixInfo.EndCardInfo, a play count and a card type,
 * between the model and JSON. The generic entry points cast and delegate to private static
 * overloads; reading uses optInt, and writing skips zeros.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.decoder.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.protect.runtime.decoder.core.StringDecrypter;

import org.json.JSONObject;

public final class EndCardInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseJson((AdMatrixInfo.EndCardInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.EndCardInfo) model, jSONObject);
    }

    private static void parseJson(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject object) {
        // A null object leaves both fields unchanged; an object lacking a key sets that field to
        // 0.
        if (object == null) return;
        endCardInfo.cardShowPlayCount = object.optInt(StringDecoder.decode(new byte[]{}, 5));
        endCardInfo.cardType = object.optInt(StringDecoder.decode(new byte[]{}, 156));
    }

    private static JSONObject toJson(final AdMatrixInfo.EndCardInfo endCardInfo,
                                     JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Zero means unset here: a count of 0 is not written, and reading the output back gives 0.
        if (endCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 36), endCardInfo.cardShowPlayCount);
        }
        if (endCardInfo.cardType != 0) {
            JsonUtils.putValue(object, StringDecrypter.decrypt(new byte[]{}, 186), endCardInfo.cardType);
        }
        return object;
    }
}
