/*
 * Converts a HybridLoadMsg to and from a JSONObject. The message has six string fields (sceneId,
 * h5Version, interval, failReason, url, packageUrl) and three int fields (loadType, state,
 * failState). Parsing overwrites all nine fields and turns a JSON null string into an empty one.
 * Serialising writes a field only when it differs from its default, meaning a non-empty string or
 * a non-zero int. The public overrides cast the JsonModel to HybridLoadMsg and delegate to static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class HybridLoadMsgJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((HybridLoadMsg) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((HybridLoadMsg) model, json);
    }

    /**
     * A null json is a no-op, so no field is reset.
     */
    private static void parseJson(HybridLoadMsg msg, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for JSON null values; those are stored as empty strings
        msg.sceneId = json.optString(TextDecoder.decode(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(msg.sceneId)) {
            msg.sceneId = "";
        }
        msg.h5Version = json.optString(StringDecoder.decode(new byte[]{}, 246));
        if (JSONObject.NULL.toString().equals(msg.h5Version)) {
            msg.h5Version = "";
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number, so
        // loadType, state and failState fall back to 0 in those cases.
        msg.loadType = json.optInt(TextDecoder.decode(new byte[]{}, 111));
        msg.state = json.optInt(StringDecoder.decode(new byte[]{}, 225));
        // interval is read as a string although it sits among int fields; a numeric JSON value
        // such as 500 comes back from optString as the text "500".
        msg.interval = json.optString(StringDecoder.decode(new byte[]{}, 224));
        if (JSONObject.NULL.toString().equals(msg.interval)) {
            msg.interval = "";
        }
        msg.failState = json.optInt(StringDecoder.decode(new byte[]{}, 1));
        msg.failReason = json.optString(TextDecoder.decode(new byte[]{}, 54));
        if (JSONObject.NULL.toString().equals(msg.failReason)) {
            msg.failReason = "";
        }
        msg.url = json.optString(StringDecoder.decode(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(msg.url)) {
            msg.url = "";
        }
        msg.packageUrl = json.optString(StringDecoder.decode(new byte[]{}, 5));
        if (JSONObject.NULL.toString().equals(msg.packageUrl)) {
            msg.packageUrl = "";
        }
    }

    /**
     * Fills the caller's object, or a new one when json is null, and returns that same object.
     */
    private static JSONObject toJson(HybridLoadMsg msg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are left out, so an unset sceneId produces no entry.
        String str = msg.sceneId;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 246), msg.sceneId);
        }
        String str2 = msg.h5Version;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 16), msg.h5Version);
        }
        // Zero ints are omitted, so a reader of the output cannot tell a loadType of 0 from one
        // that was never set.
        if (msg.loadType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 96), msg.loadType);
        }
        if (msg.state != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 16), msg.state);
        }
        String str3 = msg.interval;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 243), msg.interval);
        }
        if (msg.failState != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 90), msg.failState);
        }
        String str4 = msg.failReason;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 39), msg.failReason);
        }
        String str5 = msg.url;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 237), msg.url);
        }
        String str6 = msg.packageUrl;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 126), msg.packageUrl);
        }
        return json;
    }
}
