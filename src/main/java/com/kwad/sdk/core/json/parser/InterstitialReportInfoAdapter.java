/*
 * Converts an InterstitialReportInfo record to and from a flat JSONObject. The record holds
 * counters, durations, type codes, two strings and a double percentage. parseJson and toJson cast
 * the generic JsonModel and call private static helpers. Reading assigns every field from the
 * object, with library defaults for missing keys. Writing puts a field into the object only when
 * it differs from zero or empty. Because of this, a parse followed by a write drops every field
 * that was missing or zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.strings.cipher.StringDecryptor;

import textguard.runtime.strings.codec.support.StringDecoder;

import org.json.JSONObject;

public final class InterstitialReportInfoAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not an InterstitialReportInfo makes this cast throw
        // ClassCastException.
        fromJson((InterstitialReportInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((InterstitialReportInfo) jsonModel, jSONObject);
    }

    private static void fromJson(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
        // A null object returns early, so the model keeps whatever values it had before.
        if (jSONObject == null) {
            return;
        }
        // Every field below is assigned whether or not its key is present. Parsing into a reused
        // model therefore replaces old values with defaults: 0 for numbers and "" for text.
        interstitialReportInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[0], 72));
        interstitialReportInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[0], 29));
        // The time, size, id and type fields read with optLong keep values beyond the int range.
        // When absent they read as 0L.
        interstitialReportInfo.loadDataTime = jSONObject.optLong(StringDecryptor.decode(new byte[0], 96));
        interstitialReportInfo.renderDuration = jSONObject.optLong(StringDecryptor.decode(new byte[0], 174));
        interstitialReportInfo.renderType = jSONObject.optInt(StringDecryptor.decode(new byte[0], 16));
        interstitialReportInfo.expectedRenderType = jSONObject.optInt(StringDecoder.decode(new byte[0], 79));
        interstitialReportInfo.materialType = jSONObject.optInt(StringDecryptor.decode(new byte[0], 78));
        interstitialReportInfo.downloadDuration = jSONObject.optLong(StringDecoder.decode(new byte[0], 198));
        interstitialReportInfo.downloadType = jSONObject.optInt(StringDecoder.decode(new byte[0], 128));
        interstitialReportInfo.downloadSize = jSONObject.optLong(StringDecryptor.decode(new byte[0], 219));
        interstitialReportInfo.creativeId = jSONObject.optLong(StringDecryptor.decode(new byte[0], 232));
        interstitialReportInfo.videoUrl = jSONObject.optString(StringDecryptor.decode(new byte[0], 120));
        // optString turns a JSON null into the text "null"; store an empty string instead
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = jSONObject.optLong(StringDecoder.decode(new byte[0], 245));
        interstitialReportInfo.playStartedDuration = jSONObject.optLong(StringDecoder.decode(new byte[0], 117));
        interstitialReportInfo.abParams = jSONObject.optString(StringDecryptor.decode(new byte[0], 89));
        // Like videoUrl, a JSON null in abParams becomes "". toJson's emptiness check then keeps
        // it out of the output.
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        interstitialReportInfo.actionType = jSONObject.optLong(StringDecryptor.decode(new byte[0], 119));
        interstitialReportInfo.callbackType = jSONObject.optLong(StringDecoder.decode(new byte[0], 241));
        interstitialReportInfo.clickSceneType = jSONObject.optLong(StringDecoder.decode(new byte[0], 118));
        interstitialReportInfo.itemClickType = jSONObject.optLong(StringDecryptor.decode(new byte[0], 71));
        // When the key is absent or not numeric, optDouble gives NaN, not 0. Because NaN compares
        // unequal to 0.0, toJson still passes such a value on to putValue.
        interstitialReportInfo.visiblePercent = jSONObject.optDouble(StringDecryptor.decode(new byte[0], 95));
    }

    private static JSONObject toJson(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
        // When the target is null a fresh object is created. Otherwise the caller's object is
        // mutated and returned, and any keys not handled here are kept.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each numeric field is written only when it is non-zero. A real value of 0, for example
        // status 0, produces the same output as an unset field, and a reader gets 0 back from
        // optInt either way.
        if (interstitialReportInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 57), interstitialReportInfo.status);
        }
        if (interstitialReportInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 61), interstitialReportInfo.type);
        }
        if (interstitialReportInfo.loadDataTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 145), interstitialReportInfo.loadDataTime);
        }
        if (interstitialReportInfo.renderDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 61), interstitialReportInfo.renderDuration);
        }
        if (interstitialReportInfo.renderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 193), interstitialReportInfo.renderType);
        }
        if (interstitialReportInfo.expectedRenderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 86), interstitialReportInfo.expectedRenderType);
        }
        if (interstitialReportInfo.materialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 74), interstitialReportInfo.materialType);
        }
        if (interstitialReportInfo.downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 40), interstitialReportInfo.downloadDuration);
        }
        if (interstitialReportInfo.downloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 181), interstitialReportInfo.downloadType);
        }
        if (interstitialReportInfo.downloadSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 95), interstitialReportInfo.downloadSize);
        }
        if (interstitialReportInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 173), interstitialReportInfo.creativeId);
        }
        // Null and empty URLs are both skipped. So are URLs that fromJson normalised from a JSON
        // null.
        if (!(interstitialReportInfo.videoUrl == null || interstitialReportInfo.videoUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 147), interstitialReportInfo.videoUrl);
        }
        if (interstitialReportInfo.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 79), interstitialReportInfo.videoDuration);
        }
        if (interstitialReportInfo.playStartedDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 176), interstitialReportInfo.playStartedDuration);
        }
        // abParams follows the same rule: a null or "" value is never written.
        if (!(interstitialReportInfo.abParams == null || interstitialReportInfo.abParams.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 56), interstitialReportInfo.abParams);
        }
        if (interstitialReportInfo.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 46), interstitialReportInfo.actionType);
        }
        if (interstitialReportInfo.callbackType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 157), interstitialReportInfo.callbackType);
        }
        if (interstitialReportInfo.clickSceneType != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 173), interstitialReportInfo.clickSceneType);
        }
        if (interstitialReportInfo.itemClickType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 155), interstitialReportInfo.itemClickType);
        }
        // The exact comparison with 0.0 also lets through tiny non-zero values and NaN. Only an
        // exact zero is omitted.
        if (interstitialReportInfo.visiblePercent != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 173), interstitialReportInfo.visiblePercent);
        }
        return jSONObject;
    }
}
