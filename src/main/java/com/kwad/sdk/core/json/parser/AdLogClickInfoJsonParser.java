/*
 * Converts an ad-log click record between JSON and its model: status, track URL, action type and
 * two retry counters. Status, URL and action type default to 0 or empty text and are left out when
 * they hold that default. The two retry counters instead fall back to numbers parsed from decoded
 * strings when absent, and they are always written, even when zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.report.AdLogClickInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.runtime.StringDecoder;

import protect.strings.decode.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdLogClickInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdLogClickInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((AdLogClickInfo) jsonModel, json);
    }

    private static void parseFields(AdLogClickInfo adLogClickInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adLogClickInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 180));
        adLogClickInfo.trackUrl = json.optString(StringCipher.decode(new byte[]{}, 186));
        // optString returns a JSON null as the text "null", so it is turned back into empty text
        // here.
        if (JSONObject.NULL.toString().equals(adLogClickInfo.trackUrl)) {
            adLogClickInfo.trackUrl = "";
        }
        adLogClickInfo.actionType = json.optInt(StringCipher.decode(new byte[]{}, 0));
        // The fallback is parsed from a decoded string on every call and applies only when the key
        // is missing or not numeric; an explicit 0 in the source stays 0.
        adLogClickInfo.maxRetryCount = json.optInt(StringCipher.decode(new byte[]{}, 42), new Integer(StringDecoder.decode(new byte[]{}, 148)).intValue());
        adLogClickInfo.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 56), new Integer(StringDecoder.decode(new byte[]{}, 65)).intValue());
    }

    private static JSONObject buildJsonFields(AdLogClickInfo adLogClickInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adLogClickInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 108), adLogClickInfo.status);
        }
        String trackUrl = adLogClickInfo.trackUrl;
        if (!(trackUrl == null || trackUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 154), adLogClickInfo.trackUrl);
        }
        if (adLogClickInfo.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 28), adLogClickInfo.actionType);
        }
        // Written without a zero check, so a count of 0 is emitted explicitly instead of being
        // left out and replaced by the reader's fallback.
        JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 187), adLogClickInfo.maxRetryCount);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 53), adLogClickInfo.retryCount);
        return json;
    }
}
