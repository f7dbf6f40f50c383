/*
 * Reads and writes the single nested fraud-data object of a FraudVerifyJsHandler.FraudInfo.
 * Parsing builds a new RewardFraudVerifyRespInfo.FraudDataInfo and lets it parse its own
 * sub-object, while writing hands the nested model to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.components.ad.reward.jshandler.FraudVerifyJsHandler;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.table.ByteStringDecoder;

import org.json.JSONObject;

public final class FraudDataInfoParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((FraudVerifyJsHandler.FraudInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((FraudVerifyJsHandler.FraudInfo) model, jSONObject);
    }

    private static void parseFields(FraudVerifyJsHandler.FraudInfo fraudInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A fresh nested object is created on every parse, replacing any earlier one, even when
        // the key is absent.
        fraudInfo.fraudData = new RewardFraudVerifyRespInfo.FraudDataInfo();
        // optJSONObject gives null when the key is missing or its value is not an object, and that
        // null is passed straight to the nested parse.
        fraudInfo.fraudData.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], 169)));
    }

    private static JSONObject writeFields(FraudVerifyJsHandler.FraudInfo fraudInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike scalar fields, the nested model is written without a default check.
        JsonUtils.putJsonModel(jSONObject, ByteStringDecoder.decode(new byte[0], 252), fraudInfo.fraudData);
        return jSONObject;
    }
}
