/*
 * Copies the int rewardTime of RewardTimeInfo between the model and a JSONObject, treating 0 as
 * the absent value in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.data.RewardTimeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the reward time; the JSON keys are decoded at runtime.
 */
public final class RewardTimeJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        RewardTimeInfo info = (RewardTimeInfo) jsonModel;
        if (json == null) {
            return;
        }
        // A missing or non-numeric key yields 0 through optInt.
        info.rewardTime = json.optInt(StringDecoder.decode(new byte[]{}, 211));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        RewardTimeInfo info = (RewardTimeInfo) jsonModel;
        // The given object is filled in place when it is non-null.
        JSONObject result = json == null ? new JSONObject() : json;
        int rewardTime = info.rewardTime;
        // For example, rewardTime 15 is written, while 0 is omitted and reads back as 0.
        if (rewardTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 63), rewardTime);
        }
        return result;
    }
}
