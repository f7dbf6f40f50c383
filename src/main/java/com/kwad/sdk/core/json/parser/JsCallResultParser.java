/*
 * Maps a JS bridge call result to and from a JSONObject. parseJson and toJson cast the generic
 * model to JsBridgeHandler.CallResult and delegate to private static helpers, so passing any other
 * model type throws ClassCastException. Reading copies four fields with org.json opt getters, and
 * writing emits only fields that differ from their Java defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class JsCallResultParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((JsBridgeHandler.CallResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((JsBridgeHandler.CallResult) model, json);
    }

    private static void readFields(JsBridgeHandler.CallResult callResult, JSONObject json) {
        // A null object leaves every field of the result untouched rather than resetting it.
        if (json == null) {
            return;
        }
        // optInt and optLong yield 0, and optBoolean false, when the key is missing or its value
        // can't be coerced, so absent keys read as the defaults.
        callResult.errorCode = json.optInt(KeyStringDecoder.decode(new byte[]{}, 13));
        callResult.subCode = json.optInt(KeyStringDecoder.decode(new byte[]{}, 251));
        callResult.timestamp = json.optLong(KeyStringDecoder.decode(new byte[]{}, 208));
        callResult.success = json.optBoolean(KeyStringDecoder.decode(new byte[]{}, 140));
    }

    private static JSONObject writeFields(JsBridgeHandler.CallResult callResult, JSONObject json) {
        if (json == null) {
            // With no target object a new one is created, so callers may pass null and still get a
            // filled object back.
            json = new JSONObject();
        }
        int errorCode = callResult.errorCode;
        // Default values are skipped; e.g. errorCode 0 adds no key at all, and a reader using
        // optInt turns the missing key back into 0.
        if (errorCode != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 77), errorCode);
        }
        int subCode = callResult.subCode;
        if (subCode != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 34), subCode);
        }
        long timestamp = callResult.timestamp;
        if (timestamp != 0L) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 182), timestamp);
        }
        boolean success = callResult.success;
        if (success) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 180), success);
        }
        return json;
    }
}
