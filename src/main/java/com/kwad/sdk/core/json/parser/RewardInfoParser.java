/*
 * Moves a RewardInfo's long and int fields in and out of a JSONObject. fillFromJson reads them
 * with optLong and optInt, which yield 0 for a missing or non-numeric key. buildJson writes each
 * field only when it is non-zero, into the passed object, or into a new one when that is null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.data.RewardInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class RewardInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((RewardInfo)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((RewardInfo)paramJsonModel, paramJSONObject);
    }

    /**
     * A null object leaves both fields as they were, unlike a missing key, which sets the field to
     * 0.
     */
    private static void fillFromJson(RewardInfo rewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rewardInfo.longValue = jSONObject.optLong(TextDecoder.decodeText(new byte[]{}, 105));
        rewardInfo.intValue = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 107));
    }

    private static JSONObject buildJson(RewardInfo rewardInfo, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        if (rewardInfo.longValue != 0L)
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 228), rewardInfo.longValue);
        if (rewardInfo.intValue != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 124), rewardInfo.intValue);
        return jSONObject;
    }
}
