/*
 * Converts a ReportRecord model to and from a JSONObject for the JsonParser2 interface. The
 * overrides cast the generic model and delegate to private static workers, so no state is shared
 * between calls. Parsing overwrites each field with the opt defaults and turns the text "null"
 * into "". Serialising emits only the numbers that are non-zero and a message that is neither null
 * nor "".
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.m.report.model.ReportRecord;
import com.kwad.sdk.utils.JsonUtils;

import guard.strings.runtime.codec.text.StringDecoder;

import org.json.JSONObject;

public final class StyleExtraInfoJsonHelper implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException when the model is not a ReportRecord.
        parseFromJson((ReportRecord) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ReportRecord) jsonModel, json);
    }

    /**
     * A null object leaves the record unchanged. Otherwise a missing key sets the matching int or
     * long field to 0.
     */
    private static void parseFromJson(ReportRecord reportRecord, JSONObject json) {
        if (json != null) {
            reportRecord.type = json.optInt(KeyDecoder.decode(new byte[]{}, 171));
            reportRecord.message = json.optString(KeyDecoder.decode(new byte[]{}, 40));
            // optString yields the text "null" for a JSON null
            if (JSONObject.NULL.toString().equals(reportRecord.message)) {
                reportRecord.message = "";
            }
            reportRecord.count = json.optInt(KeyDecoder.decode(new byte[]{}, 99));
            reportRecord.status = json.optInt(KeyDecoder.decode(new byte[]{}, 99));
            // startTime and duration use optLong, so they keep 64-bit values that the int fields
            // read above would narrow.
            reportRecord.startTime = json.optLong(KeyDecoder.decode(new byte[]{}, 0));
            reportRecord.duration = json.optLong(StringDecoder.decode(new byte[]{}, 176));
        }
    }

    private static JSONObject toJson(ReportRecord reportRecord, JSONObject json) {
        // A null argument gets a new object, and an existing one is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A record with type 0 and message "" adds neither key, so an all-default record
        // serialises to an object with no keys added.
        if (reportRecord.type != 0) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 249), reportRecord.type);
        }
        String message = reportRecord.message;
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 244), reportRecord.message);
        }
        if (reportRecord.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 198), reportRecord.count);
        }
        if (reportRecord.status != 0) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 177), reportRecord.status);
        }
        if (reportRecord.startTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 223), reportRecord.startTime);
        }
        if (reportRecord.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 192), reportRecord.duration);
        }
        return json;
    }
}
