package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.components.core.webview.jshandler.AppPackageHandler.AppPackageInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONObject;

public final class AppPackageInfoParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        parseFields((AppPackageInfo2)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject jsonObject)
    {
        return toJson((AppPackageInfo2)json, jsonObject);
    }


    private static void parseFields(AppPackageInfo2 appPackageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns "" when the key is absent, so after a non-null parse the field is
        // never null.
        appPackageInfo.packageName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 229));
        if (JSONObject.NULL.toString().equals(appPackageInfo.packageName)) {
            appPackageInfo.packageName = "";
        }

    }

    private static JSONObject toJson(AppPackageInfo2 appPackageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        // A null or empty name writes nothing, so the returned object may be empty.
        if (appPackageInfo.packageName != null && !appPackageInfo.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decodeText(new byte[]{}, 13), appPackageInfo.packageName);
        }


        return jsonObject;
    }
}
