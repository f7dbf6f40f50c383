/*
 * Converts WebViewCommercialMsg to and from JSON. It covers several string fields, two nested JSON
 * objects (msg and extraParam) and a double rate. The typed fromJson reads each field under a
 * decoded key and turns a JSON-null string into "". toJson writes strings only when non-empty and
 * the rate only when nonzero. The nested objects are the exception: they are passed to
 * JsonUtils.putValue on every call, whatever their value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcodec.runtime.util.StringDecoder;

import textguard.runtime.codec.support.impl.AltStringDecoder;

import org.json.JSONObject;

public final class WebViewCommercialMsgJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebViewCommercialMsg) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebViewCommercialMsg) jsonModel, jsonObject);
    }

    private static void fromJson(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webViewCommercialMsg.category = jsonObject.optString(StringDecoder.decode(new byte[]{}, 243));
        // optString renders a JSON null as "null"; this check and the matching ones below replace
        // it with "" so that null and absent look the same.
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.category)) {
            webViewCommercialMsg.category = "";
        }
        webViewCommercialMsg.tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, 112));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.tag)) {
            webViewCommercialMsg.tag = "";
        }
        webViewCommercialMsg.primaryKey = jsonObject.optString(AltStringDecoder.decode(new byte[]{}, 175));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.primaryKey)) {
            webViewCommercialMsg.primaryKey = "";
        }
        // optJSONObject returns null when the key is missing or holds a value that is not an
        // object, so msg and extraParam can be null after parsing.
        webViewCommercialMsg.msg = jsonObject.optJSONObject(AltStringDecoder.decode(new byte[]{}, 128));
        webViewCommercialMsg.extraParam = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 36));
        webViewCommercialMsg.eventId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.eventId)) {
            webViewCommercialMsg.eventId = "";
        }
        // optDouble falls back to NaN, not 0, when the key is missing or the value cannot be
        // parsed.
        webViewCommercialMsg.rate = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 171));
        webViewCommercialMsg.suffixRatio = jsonObject.optString(StringDecoder.decode(new byte[]{}, 109));
        if (JSONObject.NULL.toString().equals(webViewCommercialMsg.suffixRatio)) {
            webViewCommercialMsg.suffixRatio = "";
        }
    }

    private static JSONObject toJson(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The fields are written into the target object in place, and each string is skipped when
        // it is null or "".
        String category = webViewCommercialMsg.category;
        if (category != null && !category.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 35), webViewCommercialMsg.category);
        }
        String tag = webViewCommercialMsg.tag;
        if (tag != null && !tag.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 81), webViewCommercialMsg.tag);
        }
        String primaryKey = webViewCommercialMsg.primaryKey;
        if (primaryKey != null && !primaryKey.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 207), webViewCommercialMsg.primaryKey);
        }
        // msg and extraParam are handed over without a null or empty check, so how a null nested
        // object is stored depends on JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 231), webViewCommercialMsg.msg);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 21), webViewCommercialMsg.extraParam);
        String eventId = webViewCommercialMsg.eventId;
        if (eventId != null && !eventId.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 85), webViewCommercialMsg.eventId);
        }
        double d = webViewCommercialMsg.rate;
        // Only an exact 0.0 is skipped; any other value, including the NaN that optDouble produces
        // for a missing key, goes on to putValue.
        if (d != 0.0d) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 86), d);
        }
        String suffixRatio = webViewCommercialMsg.suffixRatio;
        if (suffixRatio != null && !suffixRatio.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 56), webViewCommercialMsg.suffixRatio);
        }
        return jsonObject;
    }
}
