package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.core.request.model.StatusInfo.NativeAdRequestInfo;
import com.kwad.sdk.core.request.model.StatusInfo.SplashAdInfo;
import com.kwad.sdk.core.request.model.StatusItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusInfoParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((StatusInfo)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject jsonObject)
    {
        return toJson((StatusInfo) json, jsonObject);
    }

    private static void parseFields(StatusInfo statusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        statusInfo.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 46));
        statusInfo.adType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 97));
        // New nested objects are made on every parse, so they are non-null after a non-null input
        // even when their sub-object is absent and optJSONObject passes null to parseJson.
        statusInfo.splashAdInfo = new SplashAdInfo();
        statusInfo.splashAdInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 81)));
        statusInfo.nativeAdRequestInfo = new NativeAdRequestInfo();
        statusInfo.nativeAdRequestInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decodeText(new byte[]{}, 198)));
        // The list is rebuilt on each parse; an absent array leaves it empty, and items keep their
        // array order.
        statusInfo.statusItems = new ArrayList();
        JSONArray array = jsonObject.optJSONArray(TextDecoder.decodeText(new byte[]{}, 141));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                StatusItem statusItem = new StatusItem();
                statusItem.parseJson(array.optJSONObject(i));
                statusInfo.statusItems.add(statusItem);
            }
        }

    }

    private static JSONObject toJson(StatusInfo statusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // A status or adType of 0 is omitted; parsing gives 0 for a missing key, so the value
        // still reads back the same.
        if (statusInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 125), statusInfo.status);
        }

        if (statusInfo.adType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 63), statusInfo.adType);
        }

        // The nested models and the list are handed to JsonUtils with no checks here, so how a
        // null or empty value is written is decided there.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 193), statusInfo.splashAdInfo);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 67), statusInfo.nativeAdRequestInfo);
        JsonUtils.putValue(json, TextDecoder.decodeText(new byte[]{}, 195), statusInfo.statusItems);
        return json;
    }
}
