/*
 * Reads and writes AdInfo.RewardFraudVerifyInfo, an int and a boolean, against a JSONObject.
 * fillFromJson gives the int a fallback parsed from TextDecoder text when the key is missing or
 * not numeric. buildJson always writes the int but writes the boolean only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class RewardFraudVerifyInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((AdInfo.RewardFraudVerifyInfo)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((AdInfo.RewardFraudVerifyInfo)paramJsonModel, paramJSONObject);
    }

    private static void fillFromJson(AdInfo.RewardFraudVerifyInfo RewardFraudVerifyInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback string goes through Integer parsing, so it must be decimal integer text.
        // Otherwise a NumberFormatException is thrown before either field is set.
        RewardFraudVerifyInfo.fraudVerifyAdvanceMs = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 59), (new Integer(TextDecoder.decodeText(new byte[]{}, 66))).intValue());
        // optBoolean gives false for a missing key and also accepts the strings "true" and
        // "false".
        RewardFraudVerifyInfo.fraudVerifySwitch = jSONObject.optBoolean(TextDecoder.decodeText(new byte[]{}, 78));
    }

    private static JSONObject buildJson(AdInfo.RewardFraudVerifyInfo RewardFraudVerifyInfo, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 226), RewardFraudVerifyInfo.fraudVerifyAdvanceMs);
        if (RewardFraudVerifyInfo.fraudVerifySwitch)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 139), RewardFraudVerifyInfo.fraudVerifySwitch);
        return jSONObject;
    }
}
