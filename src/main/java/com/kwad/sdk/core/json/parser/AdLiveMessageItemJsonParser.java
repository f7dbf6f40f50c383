/*
 * Converts a live-message item between a JSON object and its model, using two string fields: the
 * user name and the content. parseJson and toJson cast the generic model and pass it to a private
 * helper, so any other model type fails with a ClassCastException. Reading sets a missing or null
 * entry to empty text. Writing leaves empty fields out, so a model with both fields empty produces
 * an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.runtime.StringDecoder;

import protect.strings.decode.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdLiveMessageItemJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel, json);
    }

    private static void parseFields(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo,
            JSONObject json) {
        // A null source returns at once and leaves both fields as they were, without resetting
        // them.
        if (json == null) {
            return;
        }
        adLiveMessageItemInfo.userName = json.optString(StringCipher.decode(new byte[]{}, 222));
        // optString returns a JSON null as the text "null", so this maps it to empty text; a real
        // value that is literally "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.userName)) {
            adLiveMessageItemInfo.userName = "";
        }
        adLiveMessageItemInfo.content = json.optString(StringCipher.decode(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.content)) {
            adLiveMessageItemInfo.content = "";
        }
    }

    private static JSONObject buildJsonFields(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo,
            JSONObject json) {
        // When the caller passes an object, the fields are added to it and that same instance is
        // returned, so keys already in it stay unless they are overwritten.
        if (json == null) {
            json = new JSONObject();
        }
        String userName = adLiveMessageItemInfo.userName;
        // Null and empty values are skipped, so an unset name adds no key; any non-empty name,
        // even a single space, is written.
        if (!(userName == null || userName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 242), adLiveMessageItemInfo.userName);
        }
        String content = adLiveMessageItemInfo.content;
        if (!(content == null || content.equals(""))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 65), adLiveMessageItemInfo.content);
        }
        return json;
    }
}
