/*
 * Transfers a RewardCheckMonitorInfo's seven numeric fields between the model and a JSONObject.
 * fillFromJson reads four ints with optInt and three longs with optLong, each coming out as 0 when
 * its key is missing or not a number. buildJson writes a field only when it is non-zero. Each read
 * and each write takes its key from its own StringDecoder or TextDecoder call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class RewardCheckMonitorInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((RewardCheckMonitorInfo)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((RewardCheckMonitorInfo)paramJsonModel, paramJSONObject);
    }

    /**
     * A null object leaves every field as it was. Otherwise each field is overwritten, even by 0
     * for a missing key.
     */
    private static void fillFromJson(RewardCheckMonitorInfo RewardCheckMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt truncates a fractional value, so 12.7 or the string "12.7" both give 12.
        RewardCheckMonitorInfo.checkType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 185));
        RewardCheckMonitorInfo.requestStatus = jSONObject.optInt(TextDecoder.decodeText(new byte[]{}, 15));
        RewardCheckMonitorInfo.code = jSONObject.optInt(TextDecoder.decodeText(new byte[]{}, 7));
        // The three longs use optLong, so large ids stored as JSON integers keep their full 64-bit
        // value.
        RewardCheckMonitorInfo.creativeId = jSONObject.optLong(TextDecoder.decodeText(new byte[]{}, 63));
        RewardCheckMonitorInfo.dataLoadInterval = jSONObject.optLong(TextDecoder.decodeText(new byte[]{}, 64));
        RewardCheckMonitorInfo.posId = jSONObject.optLong(TextDecoder.decodeText(new byte[]{}, 4));
        RewardCheckMonitorInfo.enviType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 66));
    }

    /**
     * Zero fields are skipped, so an info with nothing set produces an empty new object, or leaves
     * a passed object unchanged.
     */
    private static JSONObject buildJson(RewardCheckMonitorInfo RewardCheckMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        if (RewardCheckMonitorInfo.checkType != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 110), RewardCheckMonitorInfo.checkType);
        if (RewardCheckMonitorInfo.requestStatus != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 180), RewardCheckMonitorInfo.requestStatus);
        if (RewardCheckMonitorInfo.code != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 85), RewardCheckMonitorInfo.code);
        if (RewardCheckMonitorInfo.creativeId != 0L)
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 153), RewardCheckMonitorInfo.creativeId);
        if (RewardCheckMonitorInfo.dataLoadInterval != 0L)
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 144), RewardCheckMonitorInfo.dataLoadInterval);
        if (RewardCheckMonitorInfo.posId != 0L)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 37), RewardCheckMonitorInfo.posId);
        if (RewardCheckMonitorInfo.enviType != 0)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 216), RewardCheckMonitorInfo.enviType);
        return jSONObject;
    }
}
