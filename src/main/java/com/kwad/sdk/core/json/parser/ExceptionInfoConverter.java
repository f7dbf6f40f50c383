/*
 * Converts crash-monitor ExceptionInfo records to and from JSON: two strings and two flags.
 * Reading turns JSON nulls into empty strings. Writing drops null or empty strings and false
 * flags, so only set values are emitted.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.ExceptionInfo;
import com.kwad.sdk.utils.JsonUtils;

import strings.encoded.runtime.decode.primary.StringDecoder;

import org.json.JSONObject;

public final class ExceptionInfoConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((ExceptionInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((ExceptionInfo) jsonModel, json);
    }

    private static void readFields(ExceptionInfo exceptionInfo, JSONObject json) {
        // A null object leaves all four fields untouched.
        if (json == null) {
            return;
        }
        exceptionInfo.exceptionName = json.optString(StringDecoder.decode(new byte[]{}, 93));
        // Android's optString turns a JSON null into the text "null". Mapping it to "" stops that
        // text from being written back out as a real name.
        if (JSONObject.NULL.toString().equals(exceptionInfo.exceptionName)) {
            exceptionInfo.exceptionName = "";
        }
        exceptionInfo.errorMsg = json.optString(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 220));
        if (JSONObject.NULL.toString().equals(exceptionInfo.errorMsg)) {
            exceptionInfo.errorMsg = "";
        }
        // A missing flag reads as false.
        exceptionInfo.isSystemError = json.optBoolean(StringDecoder.decode(new byte[]{}, 110));
        exceptionInfo.isBlock = json.optBoolean(StringDecoder.decode(new byte[]{}, 217));
    }

    private static JSONObject writeFields(ExceptionInfo exceptionInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String exceptionName = exceptionInfo.exceptionName;
        // Both null and empty names are skipped, so "" writes nothing while "IOException" writes
        // one entry.
        if (exceptionName != null && !exceptionName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), exceptionInfo.exceptionName);
        }
        String errorMsg = exceptionInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 226), exceptionInfo.errorMsg);
        }
        boolean isSystemError = exceptionInfo.isSystemError;
        // Only true flags are written, and false ones are absent from the output.
        if (isSystemError) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 58), isSystemError);
        }
        boolean isBlock = exceptionInfo.isBlock;
        if (isBlock) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), isBlock);
        }
        return json;
    }
}
