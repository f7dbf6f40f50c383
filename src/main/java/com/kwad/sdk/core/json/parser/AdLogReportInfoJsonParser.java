/*
 * Converts an ad-log report record between JSON and its model. It covers status, action type,
 * retry count, error code and message, report and source types, a timestamp and a realtime flag.
 * Both public methods cast the generic model and pass it to one private helper, so the model
 * passed must be an AdLogReportInfo. Each field reads with a default of zero, empty text or false,
 * and writing skips any field that holds that default.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.adlog.report.AdLogReportInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.runtime.StringDecoder;

import protect.strings.decode.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdLogReportInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdLogReportInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsonFields((AdLogReportInfo) jsonModel, json);
    }

    private static void parseFields(AdLogReportInfo adLogReportInfo, JSONObject json) {
        // Null input returns before any assignment, so the model keeps all its earlier values.
        if (json == null) {
            return;
        }
        adLogReportInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 53));
        adLogReportInfo.actionType = json.optInt(StringDecoder.decode(new byte[]{}, 221));
        adLogReportInfo.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 239));
        // Like the other integers, a missing or non-numeric error code reads as 0, which looks the
        // same as an explicit 0.
        adLogReportInfo.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 21));
        adLogReportInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, 249));
        // optString returns a JSON null as the text "null", so the message is cleared to empty
        // text.
        if (JSONObject.NULL.toString().equals(adLogReportInfo.errorMsg)) {
            adLogReportInfo.errorMsg = "";
        }
        adLogReportInfo.reportType = json.optInt(StringDecoder.decode(new byte[]{}, 42));
        adLogReportInfo.sourceType = json.optInt(StringCipher.decode(new byte[]{}, 58));
        // optLong keeps values above 2147483647 intact, which an int read would not; a missing key
        // gives 0.
        adLogReportInfo.timestamp = json.optLong(StringCipher.decode(new byte[]{}, 221));
        // optBoolean gives false for a missing key or a value that is neither a boolean nor a
        // true/false string.
        adLogReportInfo.realtime = json.optBoolean(StringDecoder.decode(new byte[]{}, 152));
    }

    private static JSONObject buildJsonFields(AdLogReportInfo adLogReportInfo, JSONObject json) {
        if (json == null) {
            // With a caller-supplied object, fields are added to it and the same instance is
            // returned.
            json = new JSONObject();
        }
        if (adLogReportInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 177), adLogReportInfo.status);
        }
        if (adLogReportInfo.actionType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 65), adLogReportInfo.actionType);
        }
        if (adLogReportInfo.retryCount != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 235), adLogReportInfo.retryCount);
        }
        if (adLogReportInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), adLogReportInfo.errorCode);
        }
        String errorMsg = adLogReportInfo.errorMsg;
        if (!(errorMsg == null || errorMsg.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 199), adLogReportInfo.errorMsg);
        }
        if (adLogReportInfo.reportType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 236), adLogReportInfo.reportType);
        }
        if (adLogReportInfo.sourceType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 247), adLogReportInfo.sourceType);
        }
        // This compares the long with 0; a timestamp of 0 is dropped like every other default.
        if (adLogReportInfo.timestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 253), adLogReportInfo.timestamp);
        }
        // Only true is written; false leaves no key, which reads back as false.
        if (adLogReportInfo.realtime) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 220), adLogReportInfo.realtime);
        }
        return json;
    }
}
