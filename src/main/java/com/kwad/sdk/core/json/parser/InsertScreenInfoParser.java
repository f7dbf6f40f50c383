package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class InsertScreenInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject) {
        parseInsertScreenInfo((AdInfo.AdInsertScreenInfo) json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel struct, JSONObject json) {
        return toJson((AdInfo.AdInsertScreenInfo) struct, json);
    }

    private static void parseInsertScreenInfo(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = jSONObject.optBoolean(StringCodec.decode(new byte[0], 148));
        adInsertScreenInfo.cycleAggregateDailyShowCount = jSONObject.optInt(StringCodec.decode(new byte[0], 190), new Integer(StringCodec.decode(new byte[0], 254)).intValue());
        adInsertScreenInfo.cycleAggregateStyle = jSONObject.optInt(StringCodec.decode(new byte[0], 18));
        adInsertScreenInfo.cycleAggregateInterval = jSONObject.optInt(StringCodec.decode(new byte[0], 4), new Integer(StringDecoder.decode(new byte[0], 206)).intValue());
        adInsertScreenInfo.autoCloseTime = jSONObject.optInt(StringCodec.decode(new byte[0], 178));
        adInsertScreenInfo.retainWindowStyle = jSONObject.optInt(StringCodec.decode(new byte[0], 19));
        adInsertScreenInfo.retainWindowText = jSONObject.optString(StringCodec.decode(new byte[0], 49));
        if (JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = jSONObject.optInt(StringCodec.decode(new byte[0], 85));
        adInsertScreenInfo.retainWindowDailyShowCount = jSONObject.optInt(StringCodec.decode(new byte[0], 203));
    }

    private static JSONObject toJson(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 251), adInsertScreenInfo.cycleAggregateSwitch);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 40), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 30), adInsertScreenInfo.cycleAggregateStyle);
        }
        JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 156), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 13), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 140), adInsertScreenInfo.retainWindowStyle);
        }
        String str = adInsertScreenInfo.retainWindowText;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 216), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[0], 74), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 224), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        return jSONObject;
    }
}
