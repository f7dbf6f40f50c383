/*
 * Converts an AnrReason's three string fields to and from a JSONObject. The public JsonParser2
 * overrides cast the model, which throws for other JsonModel types, and delegate to the private
 * static parseJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.guard.primary.StringDecoder;

import org.json.JSONObject;

import strings.guard.secondary.decode.impl.SecondaryStringDecoder;

public final class AnrReasonJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseJson((AnrReason) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return toJson((AnrReason) object, jsonObject);
    }

    /**
     * A null json changes nothing. Each field becomes "" when its key is missing, through
     * optString's default, or when the value is JSON null, which optString returns as the text
     * "null".
     */
    private static void parseJson(AnrReason object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.mTag = json.optString(StringDecoder.decode(new byte[]{}, 217));
        if (JSONObject.NULL.toString().equals(object.mTag)) {
            object.mTag = "";
        }
        object.mShortMsg = json.optString(StringDecoder.decode(new byte[]{}, 155));
        if (JSONObject.NULL.toString().equals(object.mShortMsg)) {
            object.mShortMsg = "";
        }
        object.mLongMsg = json.optString(StringDecoder.decode(new byte[]{}, 80));
        if (JSONObject.NULL.toString().equals(object.mLongMsg)) {
            object.mLongMsg = "";
        }
    }

    /**
     * Each string is written only when non-null and non-empty. An AnrReason whose fields are all
     * empty therefore adds nothing, and a caller-supplied json comes back unchanged. A supplied
     * json is filled in place and returned as the same instance.
     */
    private static JSONObject toJson(AnrReason object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.mTag != null && !object.mTag.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 5), object.mTag);
        }
        if (object.mShortMsg != null && !object.mShortMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 157), object.mShortMsg);
        }
        if (object.mLongMsg != null && !object.mLongMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 243), object.mLongMsg);
        }
        return json;
    }
}
