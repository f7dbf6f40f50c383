/*
 * Copies three text labels of an AdMatrixInfo.DownloadTexts model between the model and a
 * JSONObject. parseJson reads each label with optString and turns the literal text "null", which
 * org.json gives for a JSON null, into an empty string. toJson writes back only labels that are
 * non-null and non-empty, so an empty label and an absent key read back the same way. Each key
 * comes from a StringDecoder or StringDecrypter call made at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.decoder.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.protect.runtime.decoder.core.StringDecrypter;

import org.json.JSONObject;

public final class DownloadTextsParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast runs before the null check, so a model of another type throws
        // ClassCastException even when the JSON is null.
        AdMatrixInfo.DownloadTexts downloadTexts = (AdMatrixInfo.DownloadTexts) model;
        // With null input the model keeps all its earlier values.
        if (jSONObject == null) return;
        downloadTexts.adActionDescription = jSONObject.optString(StringDecoder.decode(new byte[]{}, 110));
        if (JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) downloadTexts.adActionDescription = "";
        downloadTexts.installAppLabel = jSONObject.optString(StringDecrypter.decrypt(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) downloadTexts.installAppLabel = "";
        downloadTexts.openAppLabel = jSONObject.optString(StringDecoder.decode(new byte[]{}, 206));
        if (JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) downloadTexts.openAppLabel = "";
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        AdMatrixInfo.DownloadTexts downloadTexts;
        downloadTexts = (AdMatrixInfo.DownloadTexts) model;
        // Passing null gets a fresh object; otherwise the caller's object is filled in place and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (downloadTexts.adActionDescription != null && !downloadTexts.adActionDescription.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 197), downloadTexts.adActionDescription);
        }
        if (downloadTexts.installAppLabel != null && !downloadTexts.installAppLabel.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 130), downloadTexts.installAppLabel);
        }
        if (downloadTexts.openAppLabel != null && !downloadTexts.openAppLabel.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecrypter.decrypt(new byte[]{}, 133), downloadTexts.openAppLabel);
        }
        return jSONObject;
    }
}
