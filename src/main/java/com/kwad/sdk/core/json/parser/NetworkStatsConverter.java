/*
 * Copies network request metrics (phase start times, costs, sizes, codes, host and connection
 * flags) between a MetricsRecord and a JSONObject. parseJson and toJson only cast the model and
 * delegate to parseFields or buildJson, so a model of another type throws ClassCastException. The
 * class holds no state, so calls need no order and do not affect each other. Reading gives every
 * absent numeric key 0 and every absent string "". Writing leaves out zeros and empty strings, so
 * those values come back from parseFields as the same defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.network.MetricsRecord;
import com.kwad.sdk.utils.JsonUtils;
import com.text.guard.codec.StringDecoder;

import protect.strings.runtime.codec.table.TextDecoder;

import org.json.JSONObject;

public final class NetworkStatsConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((MetricsRecord) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((MetricsRecord) jsonModel, json);
    }

    private static void parseFields(MetricsRecord networkStats, JSONObject json) {
        // A null object leaves every field of the record untouched, while an empty object resets
        // each number to 0 and each string to "".
        if (json == null) {
            return;
        }

        // Each optLong returns 0 for a missing key or a value it cannot convert; a numeric string
        // such as "1500" still parses to 1500.
        networkStats.requestStartTime  = json.optLong(StringDecoder.decode(new byte[]{}, 36));
        networkStats.requestEndTime  = json.optLong(TextDecoder.decode(new byte[]{}, 215));
        networkStats.totalCost  = json.optLong(StringDecoder.decode(new byte[]{}, 123));
        // optInt narrows numbers to int, so a stored 3.7 becomes 3, and it falls back to 0 when
        // the key is missing.
        networkStats.retryCount  = json.optInt(TextDecoder.decode(new byte[]{}, 187));
        networkStats.dnsStartTime  = json.optLong(TextDecoder.decode(new byte[]{}, 181));
        networkStats.dnsCost  = json.optLong(TextDecoder.decode(new byte[]{}, 1));
        networkStats.connectStartTime  = json.optLong(TextDecoder.decode(new byte[]{}, 215));
        networkStats.connectCost  = json.optLong(TextDecoder.decode(new byte[]{}, 179));
        networkStats.tlsStartTime  = json.optLong(TextDecoder.decode(new byte[]{}, 245));
        networkStats.tlsCost  = json.optLong(StringDecoder.decode(new byte[]{}, 12));
        networkStats.requestSendCost  = json.optLong(StringDecoder.decode(new byte[]{}, 222));
        networkStats.waitResponseCost  = json.optLong(TextDecoder.decode(new byte[]{}, 119));
        networkStats.responseReceiveCost  = json.optLong(StringDecoder.decode(new byte[]{}, 7));
        networkStats.requestSize  = json.optLong(TextDecoder.decode(new byte[]{}, 200));
        networkStats.responseSize  = json.optLong(TextDecoder.decode(new byte[]{}, 114));
        networkStats.responseHeaderSize  = json.optLong(TextDecoder.decode(new byte[]{}, 224));
        networkStats.responseBodySize  = json.optLong(StringDecoder.decode(new byte[]{}, 77));
        networkStats.httpCode  = json.optInt(StringDecoder.decode(new byte[]{}, 98));
        // A JSON null reaches optString as the text "null", which the check below turns into "" so
        // callers see one empty form.
        networkStats.errorMessage  = json.optString(StringDecoder.decode(new byte[]{}, 121));
        if (JSONObject.NULL.toString().equals(networkStats.errorMessage)) {
            networkStats.errorMessage = "";
        }
        // Codes are read with optInt, so an absent errorCode or result reads as 0, the same as an
        // explicit 0.
        networkStats.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 83));
        networkStats.result  = json.optInt(TextDecoder.decode(new byte[]{}, 178));
        networkStats.dataParseCost = json.optLong(TextDecoder.decode(new byte[]{}, 230));
        // The same null-to-empty rule as errorMessage keeps host either real text or "".
        networkStats.host = json.optString(StringDecoder.decode(new byte[]{}, 158));
        if (JSONObject.NULL.toString().equals(networkStats.host)) {
            networkStats.host = "";
        }
        // The connection flags are plain ints, so a missing key and a stored 0 give the same field
        // value.
        networkStats.netType = json.optInt(StringDecoder.decode(new byte[]{}, 243));
        networkStats.connectionReused = json.optInt(StringDecoder.decode(new byte[]{}, 241));
        networkStats.proxyUsed = json.optInt(StringDecoder.decode(new byte[]{}, 44));
        networkStats.protocolVersion = json.optInt(TextDecoder.decode(new byte[]{}, 170));
    }

    private static JSONObject buildJson(MetricsRecord networkStats, JSONObject json) {
        if (json == null) {
            // Without a target object a new one is made; a supplied object gets the metric keys
            // added to it.
            json = new JSONObject();
        }

        // Every number is written only when non-zero, so a record of all zeros yields no metric
        // keys at all, and on reading, 0 and absence cannot be told apart.
        if (networkStats.requestStartTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 108), networkStats.requestStartTime);
        }
        if (networkStats.requestEndTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 213), networkStats.requestEndTime);
        }
        if (networkStats.totalCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 97), networkStats.totalCost);
        }
        if (networkStats.retryCount != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 68), networkStats.retryCount);
        }
        if (networkStats.dnsStartTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 22), networkStats.dnsStartTime);
        }
        if (networkStats.dnsCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 134), networkStats.dnsCost);
        }
        if (networkStats.connectStartTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 190), networkStats.connectStartTime);
        }
        if (networkStats.connectCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), networkStats.connectCost);
        }
        if (networkStats.tlsStartTime != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 233), networkStats.tlsStartTime);
        }
        if (networkStats.tlsCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 183), networkStats.tlsCost);
        }
        if (networkStats.requestSendCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 207), networkStats.requestSendCost);
        }
        if (networkStats.waitResponseCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 52), networkStats.waitResponseCost);
        }
        if (networkStats.responseReceiveCost != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 194), networkStats.responseReceiveCost);
        }
        if (networkStats.requestSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 226), networkStats.requestSize);
        }
        if (networkStats.responseSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 44), networkStats.responseSize);
        }
        if (networkStats.responseHeaderSize != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 238), networkStats.responseHeaderSize);
        }
        if (networkStats.responseBodySize != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 108), networkStats.responseBodySize);
        }
        // An httpCode of 0 is left out like the timings, so a record with no status code produces
        // no code key.
        if (networkStats.httpCode != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 227), networkStats.httpCode);
        }
        String errorMessage = networkStats.errorMessage;
        // Null and empty messages are both skipped, matching parseFields, which turns an absent
        // key back into "".
        if (errorMessage != null && !errorMessage.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 239), networkStats.errorMessage);
        }
        if (networkStats.errorCode != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 194), networkStats.errorCode);
        }
        if (networkStats.result != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 94), networkStats.result);
        }
        if (networkStats.dataParseCost != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 95), networkStats.dataParseCost);
        }
        String host = networkStats.host;
        // host follows the same rule: only non-empty text is written.
        if (host != null && !host.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), networkStats.host);
        }
        if (networkStats.netType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 11), networkStats.netType);
        }
        // A connectionReused or proxyUsed of 0 is never written, so only a non-zero flag appears
        // in the output.
        if (networkStats.connectionReused != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 28), networkStats.connectionReused);
        }
        if (networkStats.proxyUsed != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 120), networkStats.proxyUsed);
        }
        if (networkStats.protocolVersion != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 26), networkStats.protocolVersion);
        }
        // The returned object is the one passed in when it was not null, so callers may ignore the
        // return value in that case.
        return json;
    }
}
