/*
 * Converts a ClickReportInfo to and from a JSONObject through the JsonParser2 methods. parseJson
 * and toJson only cast the model and hand it to parseFields or buildJson, so any other JsonModel
 * type fails with a ClassCastException. Reading fills each field with a fallback for an absent
 * key. Writing puts back only non-empty strings and non-zero numbers, plus sceneId in every case.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.components.core.report.click.ClickReportInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.guard.codec.StringDecoder;

import protect.strings.runtime.codec.table.TextDecoder;

import org.json.JSONObject;

public final class ClickReportConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ClickReportInfo)jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ClickReportInfo)jsonModel, json);
    }

    private static void parseFields(ClickReportInfo clickReportInfo, JSONObject json) {
        if (json == null) {
            return;
        }

        // optString gives "" for an absent key but the text "null" for a JSON null, so the check
        // below clears that case too, as well as a literal "null" string.
        clickReportInfo.pageName  = json.optString(TextDecoder.decode(new byte[]{}, 194));
        if (JSONObject.NULL.toString().equals(clickReportInfo.pageName)) {
            clickReportInfo.pageName = "";
        }
        // optLong falls back to 0 when the key is absent or its value cannot be read as a number.
        clickReportInfo.startTime = json.optLong(TextDecoder.decode(new byte[]{}, 62));
        clickReportInfo.duration = json.optLong(StringDecoder.decode(new byte[]{}, 137));
        // the default value is itself a decoded number string
        clickReportInfo.sceneId = json.optLong(TextDecoder.decode(new byte[]{}, 239), new Long(TextDecoder.decode(new byte[]{}, 44)));
        clickReportInfo.extraInfo = json.optString(StringDecoder.decode(new byte[]{}, 61));
        if (JSONObject.NULL.toString().equals(clickReportInfo.extraInfo)) {
            clickReportInfo.extraInfo = "";
        }
    }

    private static JSONObject buildJson(ClickReportInfo clickReportInfo, JSONObject json) {
        if (json == null) {
            // With no target a fresh object is built; otherwise keys are added to the caller's
            // object and that same instance is returned.
            json = new JSONObject();
        }

        String pageName = clickReportInfo.pageName;
        if (pageName != null && !pageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 27), clickReportInfo.pageName);
        }
        if (clickReportInfo.startTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 49), clickReportInfo.startTime);
        }
        if (clickReportInfo.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 182), clickReportInfo.duration);
        }
        // Always written, even when zero, so a reader gets the stored value instead of the default
        // parseFields uses for an absent key.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 163), clickReportInfo.sceneId);
        String extraInfo = clickReportInfo.extraInfo;
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 60), clickReportInfo.extraInfo);
        }
        return json;
    }
}
