/*
 * Converts patch ad display settings between the model and JSON. The settings fall into a
 * weak-style and a strong-style group, each with an icon or card, titles, an ad mark, timings and
 * a close flag. parseJson and toJson cast the model and delegate to private static helpers that
 * handle each field by hand. The reader turns JSON-null strings into "", numbers default to 0 when
 * absent, and the two close flags fall back to a Boolean built from a decoded string. The writer
 * leaves out empty strings and zero numbers but always writes both close flags.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.table.ByteStringDecoder;

import org.json.JSONObject;

public final class PatchAdInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is a PatchAdInfo.
        readFromJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jSONObject) {
        // A null source leaves every field of the model unchanged.
        if (jSONObject == null) {
            return;
        }
        patchAdInfo.weakStyleIcon = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 235));
        // optString renders a JSON null as "null", and this check, repeated after each string
        // field, stores "" instead.
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleIcon)) {
            patchAdInfo.weakStyleIcon = "";
        }
        patchAdInfo.weakStyleTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 111));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleTitle)) {
            patchAdInfo.weakStyleTitle = "";
        }
        patchAdInfo.weakStyleDownloadingTitle = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 19));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleDownloadingTitle)) {
            patchAdInfo.weakStyleDownloadingTitle = "";
        }
        patchAdInfo.weakStyleAdMark = jSONObject.optString(StringDecoder.decode(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(patchAdInfo.weakStyleAdMark)) {
            patchAdInfo.weakStyleAdMark = "";
        }
        // optLong returns 0 when the key is absent or the value is not numeric, so 0 stands for
        // unset here and in the writer.
        patchAdInfo.weakStyleAppearTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 140));
        // new Boolean(String) is true only when the decoded text equals "true" ignoring case. That
        // text therefore decides the default used when the key is missing or not a boolean.
        patchAdInfo.weakStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 49), new Boolean(StringDecoder.decode(new byte[]{}, 92)).booleanValue());
        // Absent or non-numeric values give 0, which the writer later omits.
        patchAdInfo.typePortrait = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 29));
        patchAdInfo.strongStyleCardUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleCardUrl)) {
            patchAdInfo.strongStyleCardUrl = "";
        }
        patchAdInfo.strongStyleAppearTime = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 144));
        patchAdInfo.strongStyleTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleTitle)) {
            patchAdInfo.strongStyleTitle = "";
        }
        patchAdInfo.strongStyleSubTitle = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleSubTitle)) {
            patchAdInfo.strongStyleSubTitle = "";
        }
        patchAdInfo.strongStyleAdMark = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 232));
        if (JSONObject.NULL.toString().equals(patchAdInfo.strongStyleAdMark)) {
            patchAdInfo.strongStyleAdMark = "";
        }
        // Same fallback scheme as weakStyleEnableClose, with its own decoded default text.
        patchAdInfo.strongStyleEnableClose = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 62), new Boolean(ByteStringDecoder.decode(new byte[]{}, 50)).booleanValue());
        // Like the appear times, both show times read as 0 when missing.
        patchAdInfo.weakStyleShowTime = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 235));
        patchAdInfo.strongStyleShowTime = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 157));
    }

    private static JSONObject writeToJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo patchAdInfo, JSONObject jSONObject) {
        // With no target object a new one is created; otherwise keys are added to the caller's
        // object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = patchAdInfo.weakStyleIcon;
        // Strings are written only when non-null and non-empty, so a field read as "" is dropped
        // on the way out.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 185), patchAdInfo.weakStyleIcon);
        }
        String str2 = patchAdInfo.weakStyleTitle;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 241), patchAdInfo.weakStyleTitle);
        }
        String str3 = patchAdInfo.weakStyleDownloadingTitle;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 180), patchAdInfo.weakStyleDownloadingTitle);
        }
        String str4 = patchAdInfo.weakStyleAdMark;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 239), patchAdInfo.weakStyleAdMark);
        }
        // Zero times are skipped, and reading the written object back restores them as 0 through
        // optLong.
        if (patchAdInfo.weakStyleAppearTime != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 21), patchAdInfo.weakStyleAppearTime);
        }
        // Written without a check, unlike the numeric and string fields around it, so a false flag
        // still appears in the output.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 140), patchAdInfo.weakStyleEnableClose);
        // A typePortrait of 0 is omitted, which matches optInt's default on read.
        if (patchAdInfo.typePortrait != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 90), patchAdInfo.typePortrait);
        }
        String str5 = patchAdInfo.strongStyleCardUrl;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 150), patchAdInfo.strongStyleCardUrl);
        }
        if (patchAdInfo.strongStyleAppearTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 151), patchAdInfo.strongStyleAppearTime);
        }
        String str6 = patchAdInfo.strongStyleTitle;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 125), patchAdInfo.strongStyleTitle);
        }
        String str7 = patchAdInfo.strongStyleSubTitle;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 200), patchAdInfo.strongStyleSubTitle);
        }
        String str8 = patchAdInfo.strongStyleAdMark;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 231), patchAdInfo.strongStyleAdMark);
        }
        // Also written without a check, like weakStyleEnableClose.
        JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 165), patchAdInfo.strongStyleEnableClose);
        // Both show times follow the same zero-skip rule as the appear times.
        if (patchAdInfo.weakStyleShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 45), patchAdInfo.weakStyleShowTime);
        }
        if (patchAdInfo.strongStyleShowTime != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 99), patchAdInfo.strongStyleShowTime);
        }
        // The returned object is either the caller's or the one created above.
        return jSONObject;
    }
}
