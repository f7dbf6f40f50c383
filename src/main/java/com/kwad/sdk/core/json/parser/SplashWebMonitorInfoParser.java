package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONObject;

public final class SplashWebMonitorInfoParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((SplashWebMonitorInfo)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject json2)
    {
        return toJson((SplashWebMonitorInfo)json, json2);
    }


    private static void parseFields(SplashWebMonitorInfo json, JSONObject jsonObject)
    {
        if (jsonObject == null) {
            return;
        }
        json.event =  jsonObject.optString(StringDecoder.decode(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(json.event)) {
            json.event = "";
        }
        // optInt also converts numeric strings, so "200" gives 200, while a value like "abc" gives
        // 0.
        json.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 69));
        json.url = jsonObject.optString(TextDecoder.decodeText(new byte[]{}, 141));
        if (JSONObject.NULL.toString().equals(json.url)) {
            json.url = "";
        }
        json.sceneId = jsonObject.optString(TextDecoder.decodeText(new byte[]{}, 75));
        if (JSONObject.NULL.toString().equals(json.sceneId)) {
            json.sceneId = "";
        }
        // optLong keeps the full 64-bit range, so a duration of 3000000000 ms survives where an
        // int would overflow.
        json.durationMs = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 204));
        json.timeType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 71));
    }

    private static JSONObject toJson(SplashWebMonitorInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        if (info.event != null && !info.event.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decodeText(new byte[]{}, 210), info.event);
        }

        // Zero counts as unset: status 0 is not written, and parsing reads a missing key back as
        // 0, so the two directions agree.
        if (info.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 168), info.status);
        }

        if (info.url != null && !info.url.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decodeText(new byte[]{}, 233), info.url);
        }

        if (info.sceneId != null && !info.sceneId.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decodeText(new byte[]{}, 233), info.sceneId);
        }

        // A durationMs of 0L is left out on the same reasoning, so an unmeasured duration adds no
        // key.
        if (info.durationMs != 0L) {
            JsonUtils.putValue(jsonObject, TextDecoder.decodeText(new byte[]{}, 89), info.durationMs);
        }

        if (info.timeType != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decodeText(new byte[]{}, 183), info.timeType);
        }

        return jsonObject;
    }
}
