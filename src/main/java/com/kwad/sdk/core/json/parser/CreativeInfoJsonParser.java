/*
 * Maps the creativeId and adStyle fields of WebViewCreativeInfo to and from a JSONObject through
 * the JsonParser2 entry points. On read each field gets an explicit fallback parsed from a decoded
 * string, and on write both fields are always stored, zero included.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeInfoHandler.WebViewCreativeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decode.StringCipher;

import stringguard.obfuscation.runtime.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class CreativeInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebViewCreativeInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJsonFields((WebViewCreativeInfo) jsonModel, jsonObject);
    }

    private static void parseFields(WebViewCreativeInfo webViewCreativeInfo, JSONObject jsonObject) {
        // A null source leaves both fields unchanged.
        if (jsonObject == null) {
            return;
        }
        // The fallback is built before optLong runs, so a decoded string that is not a valid long
        // throws NumberFormatException even when the key is present.
        webViewCreativeInfo.creativeId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 79), new Long(StringDecoder.decode(new byte[]{}, 70)).longValue());
        // Same pattern as creativeId: the Integer fallback is parsed on every call, and optInt
        // uses it only when the key is missing or not numeric.
        webViewCreativeInfo.adStyle = jsonObject.optInt(StringCipher.decode(new byte[]{}, 148), new Integer(StringCipher.decode(new byte[]{}, 45)).intValue());
    }

    private static JSONObject toJsonFields(WebViewCreativeInfo webViewCreativeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Written without a zero check, so a zero value still appears in the output.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 242), webViewCreativeInfo.creativeId);
        JsonUtils.putValue(jsonObject, StringCipher.decode(new byte[]{}, 233), webViewCreativeInfo.adStyle);
        return jsonObject;
    }
}
