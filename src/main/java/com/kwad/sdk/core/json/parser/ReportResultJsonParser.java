/*
 * Maps ErrorEventBuilder to and from org.json objects: two integer fields and three string fields
 * are read with 0 or "" as defaults and written only when they differ from those defaults. The
 * public methods cast the model and delegate to private static helpers, so another JsonModel type
 * throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.error.ErrorEventBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.obfuscator.runtime.text.StringDecoder;

import textguard.runtime.codec.keyed.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public final class ReportResultJsonParser implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseReportResult((ErrorEventBuilder) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildReportResultJson((ErrorEventBuilder) jsonModel, jsonObject);
    }

    /**
     * A null object returns at once and leaves all five fields as they were; otherwise each field
     * is overwritten, missing keys included.
     */
    private static void parseReportResult(ErrorEventBuilder errorEventBuilder, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // status and errorCode default to 0 when absent or not numeric, and buildReportResultJson
        // then omits them.
        errorEventBuilder.status = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 53));
        errorEventBuilder.errorCode = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 158));
        // optString yields the text "null" for JSON null values; such values are stored as empty strings
        errorEventBuilder.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 248));
        // Also clears a genuine string value "null", since the match is on text; the same check
        // guards errorMsg and errorDetail.
        if (JSONObject.NULL.toString().equals(errorEventBuilder.url)) {
            errorEventBuilder.url = "";
        }
        errorEventBuilder.errorMsg = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(errorEventBuilder.errorMsg)) {
            errorEventBuilder.errorMsg = "";
        }
        errorEventBuilder.errorDetail = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 88));
        if (JSONObject.NULL.toString().equals(errorEventBuilder.errorDetail)) {
            errorEventBuilder.errorDetail = "";
        }
    }

    private static JSONObject buildReportResultJson(ErrorEventBuilder errorEventBuilder, JSONObject jsonObject) {
        // Without a target object a new one is made; otherwise keys are added to the caller's
        // object, and existing keys for unset fields are left in place.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int status = errorEventBuilder.status;
        // Zero counts as unset, so status 0 emits no key, while a negative errorCode such as -1 is
        // still written.
        if (status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 41), status);
        }
        int errorCode = errorEventBuilder.errorCode;
        if (errorCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 65), errorCode);
        }
        String url = errorEventBuilder.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 112), errorEventBuilder.url);
        }
        String errorMsg = errorEventBuilder.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(jsonObject, SecondaryStringDecoder.decode(new byte[]{}, 195), errorEventBuilder.errorMsg);
        }
        String errorDetail = errorEventBuilder.errorDetail;
        if (errorDetail != null && !errorDetail.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 102), errorEventBuilder.errorDetail);
        }
        return jsonObject;
    }
}
