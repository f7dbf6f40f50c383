/*
 * Maps the url, host, HTTP code, error message and error code of NetworkInfo2 to and from JSON.
 * parseJson overwrites all five fields from decoded keys and turns any string that reads as "null"
 * into an empty string. toJson writes back only the fields that are non-empty or non-zero, into
 * the given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.network.NetworkInfo2;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class NetworkInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, final JSONObject json) {
        parseNetworkInfo((NetworkInfo2) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject json) {
        return buildNetworkInfoJson((NetworkInfo2) jsonModel, json);
    }

    private static void parseNetworkInfo(final NetworkInfo2 networkInfo, final JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields "" for a missing key and the text "null" for a JSON null, which is why
        // a check follows each string read.
        networkInfo.url = json.optString(StringDecoder.decode(new byte[0], 243));
        // JSONObject.NULL.toString() is "null", so both a JSON null and the literal string "null"
        // become "". For example, a null under the url key ends up as an empty url.
        if (JSONObject.NULL.toString().equals(networkInfo.url)) {
            networkInfo.url = "";
        }
        networkInfo.host = json.optString(TextDecoder.decodeText(new byte[0], 15));
        if (JSONObject.NULL.toString().equals(networkInfo.host)) {
            networkInfo.host = "";
        }
        // optInt returns 0 when the code is absent or not numeric, and toJson treats that same
        // value as unset.
        networkInfo.httpCode = json.optInt(TextDecoder.decodeText(new byte[0], 27));
        networkInfo.errorMessage = json.optString(StringDecoder.decode(new byte[0], 198));
        if (JSONObject.NULL.toString().equals(networkInfo.errorMessage)) {
            networkInfo.errorMessage = "";
        }
        networkInfo.errorCode = json.optInt(StringDecoder.decode(new byte[0], 126));
    }

    private static JSONObject buildNetworkInfoJson(final NetworkInfo2 networkInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // Null and empty strings are both skipped, so a field that parseJson turned into "" is
        // left out here.
        if (networkInfo.url != null && !networkInfo.url.equals("")) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 105), networkInfo.url);
        }
        if (networkInfo.host != null && !networkInfo.host.equals("")) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 137), networkInfo.host);
        }
        // A real code of 0 can't be told apart from unset, so it is never written.
        if (networkInfo.httpCode != 0) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 160), networkInfo.httpCode);
        }
        if (networkInfo.errorMessage != null && !networkInfo.errorMessage.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 61), networkInfo.errorMessage);
        }
        if (networkInfo.errorCode != 0) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 22), networkInfo.errorCode);
        }
        return result;
    }
}
