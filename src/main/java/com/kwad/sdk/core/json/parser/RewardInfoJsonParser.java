/*
 * Converts a RewardInfoParams model to and from JSON: watchDuration is a long read with optLong,
 * and rewardType is an int read with optInt. Both default to 0 when their key is missing or cannot
 * be read. Serializing writes each one only when it is non-zero, which keeps the round trip
 * consistent, since an omitted key parses back to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.RewardInfoParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class RewardInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonParsable, JSONObject jSONObject) {
        parseFields((RewardInfoParams) jsonParsable, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonParsable, JSONObject jSONObject) {
        return toJsonFields((RewardInfoParams) jsonParsable, jSONObject);
    }

    /**
     * A null source keeps the existing values, while a value that is present but not numeric
     * resets the field to 0.
     */
    private static void parseFields(RewardInfoParams rewardInfoParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardInfoParams.watchDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 143));
        rewardInfoParams.rewardType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 50));
    }

    private static JSONObject toJsonFields(RewardInfoParams rewardInfoParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (rewardInfoParams.watchDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 168), rewardInfoParams.watchDuration);
        }
        if (rewardInfoParams.rewardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 58), rewardInfoParams.rewardType);
        }
        return jSONObject;
    }
}
