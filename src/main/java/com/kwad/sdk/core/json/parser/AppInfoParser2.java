package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.report.model.AppInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppInfoParser2 implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((AppInfo)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject jsonObject)
    {
        return toJson((AppInfo)json, jsonObject);
    }


    private static void parseFields(AppInfo appInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        appInfo.name = jsonObject.optString(StringDecoder.decode(new byte[]{}, 248));
        // optString returns the text "null" for a JSON null value, so a null name would otherwise
        // be stored as "null". This check turns that, and a literal "null" string, into "".
        if (JSONObject.NULL.toString().equals(appInfo.name)) {
            appInfo.name = "";
        }

        appInfo.label = jsonObject.optString(StringDecoder.decode(new byte[]{}, 237));
        if (JSONObject.NULL.toString().equals(appInfo.label)) {
            appInfo.label = "";
        }

    }

    private static JSONObject toJson(AppInfo appInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // Null and "" names are skipped; parsing yields "" for a missing key, so skipping them
        // keeps the round trip consistent.
        if (appInfo.name != null && !appInfo.name.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 79), appInfo.name);
        }

        if (appInfo.label != null && !appInfo.label.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 124), appInfo.label);
        }

        return jsonObject;
    }
}
