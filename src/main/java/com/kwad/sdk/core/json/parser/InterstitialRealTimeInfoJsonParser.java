/*
 * Translates an interstitial real-time info model, made of two long values and a material URL, to
 * and from JSON. The entry points cast the model and forward to static helpers. Reading turns a
 * URL that reads as the text null into an empty string. Writing treats a null or empty URL as
 * absent, so either one reads back as an empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class InterstitialRealTimeInfoJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((InterstitialRealTimeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((InterstitialRealTimeInfo) model, json);
    }

    private static void readFields(InterstitialRealTimeInfo paramInterstitialRealTimeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // These longs are read with optLong, so a missing or non-numeric value gives 0.
        paramInterstitialRealTimeInfo.renderType = json.optLong(StringDecoder.decode(new byte[]{}, 115));
        paramInterstitialRealTimeInfo.monitorIndex = json.optLong(StringCipher.decode(new byte[]{}, 106));
        paramInterstitialRealTimeInfo.materialUrl = json.optString(StringDecoder.decode(new byte[]{}, 194));
        // JSONObject.NULL prints as null, so a value read as that text, whether it came from a
        // JSON null or a literal string, is stored as empty.
        if (JSONObject.NULL.toString().equals(paramInterstitialRealTimeInfo.materialUrl)) {
            paramInterstitialRealTimeInfo.materialUrl = "";
        }
    }

    private static JSONObject writeFields(InterstitialRealTimeInfo paramInterstitialRealTimeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (paramInterstitialRealTimeInfo.renderType != 0L) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 133), paramInterstitialRealTimeInfo.renderType);
        }
        if (paramInterstitialRealTimeInfo.monitorIndex != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 231), paramInterstitialRealTimeInfo.monitorIndex);
        }
        // Null and empty URLs are both skipped here.
        if ((paramInterstitialRealTimeInfo.materialUrl != null) && (!paramInterstitialRealTimeInfo.materialUrl.equals(""))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 103), paramInterstitialRealTimeInfo.materialUrl);
        }
        return json;
    }
}
