/*
 * Maps AdInfo.AdRewardInfo to and from a JSONObject through the JsonParser2 interface: parseJson
 * and toJson cast the generic model and hand it to a private static reader or writer. Every key
 * comes from a TextDecoder or StringDecoder call. Two int fields fall back to decoded defaults
 * when absent. The two nested models are parsed by their own parseJson and written through
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.tables.TextDecoder;

import strings.codec.tables.main.shared.StringDecoder;

import org.json.JSONObject;

public final class AdRewardInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readRewardInfo((AdInfo.AdRewardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeRewardInfo((AdInfo.AdRewardInfo) jsonModel, json);
    }

    /**
     * A null json leaves every field untouched; otherwise each field is overwritten, with optInt
     * and optBoolean yielding 0 and false for absent keys unless a fallback is given.
     */
    private static void readRewardInfo(AdInfo.AdRewardInfo rewardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback is the decoded string parsed by the Integer(String) constructor, so a
        // non-numeric decode throws NumberFormatException here before optInt is even called.
        rewardInfo.skipShowTime = json.optInt(TextDecoder.decode(new byte[]{}, 170), new Integer(StringDecoder.decode(new byte[]{}, 230)).intValue());
        rewardInfo.rewardTime = json.optInt(StringDecoder.decode(new byte[]{}, 121), new Integer(TextDecoder.decode(new byte[]{}, 186)).intValue());
        rewardInfo.showLandingPage = json.optInt(TextDecoder.decode(new byte[]{}, 52));
        rewardInfo.rewardVideoEndCardSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 229));
        rewardInfo.recommendAggregateSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 38));
        // A fresh nested object replaces any earlier one before parsing, so nothing from a
        // previous parse survives in it.
        rewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        rewardInfo.callBackStrategyInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 175)));
        rewardInfo.rewardFraudVerifyInfo = new AdInfo.RewardFraudVerifyInfo();
        rewardInfo.rewardFraudVerifyInfo.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 178)));
    }

    /**
     * Writes into the caller's object when one is passed and returns that same instance; a null
     * argument gets a new object instead.
     */
    private static JSONObject writeRewardInfo(AdInfo.AdRewardInfo rewardInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // The two fields with non-zero read fallbacks are always written, because omitting a
        // stored 0 would let a reader using the same fallback substitute its default.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 62), rewardInfo.skipShowTime);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 34), rewardInfo.rewardTime);
        // Zero and false values are skipped, matching what optInt and optBoolean return for a
        // missing key, so the output stays sparse without losing information.
        if (rewardInfo.showLandingPage != 0) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 86), rewardInfo.showLandingPage);
        }
        if (rewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 28), rewardInfo.rewardVideoEndCardSwitch);
        }
        if (rewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 53), rewardInfo.recommendAggregateSwitch);
        }
        JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, 99), rewardInfo.callBackStrategyInfo);
        JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, 187), rewardInfo.rewardFraudVerifyInfo);
        return result;
    }
}
