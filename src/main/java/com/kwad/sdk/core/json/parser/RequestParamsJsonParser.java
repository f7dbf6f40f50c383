/*
 * Maps a RequestParams entry, with its key, value, type and flag, between JSON and the model. On
 * read, both string fields get the same conversion of "null" to an empty string. toJson leaves out
 * null, empty and zero fields and writes into the caller's object when one is given.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.RequestParams;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class RequestParamsJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject json) {
        parseRequestParams((RequestParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject json) {
        return buildRequestParamsJson((RequestParams) jsonModel, json);
    }

    private static void parseRequestParams(final RequestParams requestParams, final JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives "" and a JSON null gives "null", which the next check turns into "".
        requestParams.paramKey = json.optString(StringDecoder.decode(new byte[0], 184));
        if (JSONObject.NULL.toString().equals(requestParams.paramKey)) {
            requestParams.paramKey = "";
        }
        requestParams.paramValue = json.optString(StringDecoder.decode(new byte[0], 159));
        if (JSONObject.NULL.toString().equals(requestParams.paramValue)) {
            requestParams.paramValue = "";
        }
        // paramType and paramFlag default to 0 when their keys are missing or the values are not
        // numeric.
        requestParams.paramType = json.optInt(StringDecoder.decode(new byte[0], 200));
        requestParams.paramFlag = json.optInt(TextDecoder.decodeText(new byte[0], 23));
    }

    private static JSONObject buildRequestParamsJson(final RequestParams requestParams, JSONObject json) {
        // Keys already in a passed-in object are kept alongside the ones added here.
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (requestParams.paramKey != null && !requestParams.paramKey.equals("")) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 156), requestParams.paramKey);
        }
        if (requestParams.paramValue != null && !requestParams.paramValue.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 255), requestParams.paramValue);
        }
        // Zero counts as unset, so a type of 0 or a flag of 0 produces no key and parses back as
        // 0.
        if (requestParams.paramType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 79), requestParams.paramType);
        }
        if (requestParams.paramFlag != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 234), requestParams.paramFlag);
        }
        return result;
    }
}
