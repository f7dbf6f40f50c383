/*
 * Converts an AppInfoList to and from JSON. Parsing rebuilds the appInfos list from a JSON array,
 * handing each element to a fresh AppInfo's own parseJson. toJson writes the whole list back under
 * one key through JsonUtils.putValue, into the caller's JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.report.model.AppInfo;
import com.kwad.sdk.m.report.model.AppInfoList;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import stringvault.core.engine.text.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppInfoListParser implements JsonParser2
{
    @Override
    public final void parseJson(JsonModel json, JSONObject jsonObject)
    {
        // The cast throws ClassCastException if another model type is passed, so this parser only
        // works for AppInfoList models.
        parseFields((AppInfoList)json, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel json, JSONObject jsonObject)
    {
        return toJson((AppInfoList)json, jsonObject);
    }


    private static void parseFields(AppInfoList appInfoList, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The list is replaced before the array is read, so earlier entries are dropped and a
        // missing array leaves an empty list rather than null. A null jsonObject returns before
        // this line and leaves the field untouched.
        appInfoList.appInfos = new ArrayList();
        JSONArray array = jsonObject.optJSONArray(TextDecoder.decodeText(new byte[]{}, 207));
        if (array != null) {
            // Each index adds one AppInfo in array order, so a three-element array yields a
            // three-item list.
            for (int i = 0; i < array.length(); ++i) {
                AppInfo appInfo = new AppInfo();
                (appInfo).parseJson(array.optJSONObject(i));
                appInfoList.appInfos.add(appInfo);
            }
        }

    }

    private static JSONObject toJson(AppInfoList appInfoList, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A caller's object is reused so several writers can fill the same JSON; a null one is
            // replaced by a new object.
            jsonObject = new JSONObject();
        }


        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 3), appInfoList.appInfos);
        return jsonObject;
    }
}
