/*
 * Converts the live-message list between JSON and its model by reading one array of item objects
 * and giving each entry to the item model's own parseJson. With a non-null source, parsing always
 * starts from a fresh list, so entries from an earlier parse are dropped. Writing passes the whole
 * list to JsonUtils.putValue under a single key, with no per-item filtering.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.runtime.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdLiveMessageListJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) jsonModel, json);
    }

    private static void parseFields(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList, JSONObject json) {
        if (json == null) {
            return;
        }
        // This is assigned before the array lookup, so a missing key or a value that is not an
        // array leaves an empty list rather than null.
        adLiveMessageInfoList.adLiveMessageInfos = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 173));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo =
                        new WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo();
                // optJSONObject returns null for an element that is not an object, but an item is
                // still created and added, so the list length always matches the array length; a
                // three-element array gives three items.
                adLiveMessageItemInfo.parseJson(array.optJSONObject(i));
                adLiveMessageInfoList.adLiveMessageInfos.add(adLiveMessageItemInfo);
            }
        }
    }

    private static JSONObject buildJsonFields(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList, JSONObject json) {
        // A null target is replaced by a new object; otherwise the list is added to the caller's
        // object, which is then returned.
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 174), adLiveMessageInfoList.adLiveMessageInfos);
        return json;
    }
}
