/*
 * Handles the two string fields of NativeBackTraceElement, mBuildId and mPc, in both directions.
 * Reading takes each value with optString and turns the literal text of JSON null into an empty
 * string. Writing emits a string only when it is neither null nor empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.message.NativeBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class NativeBackTraceElementParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((NativeBackTraceElement) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((NativeBackTraceElement) model, json);
    }

    private static void readFields(NativeBackTraceElement nativeBackTraceElement, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns an empty string for a missing key, but a JSON null value comes back as
        // the text "null"; the check below maps that, and any real "null" string, to "".
        nativeBackTraceElement.mBuildId = json.optString(StringDecoder.decode(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(nativeBackTraceElement.mBuildId)) {
            nativeBackTraceElement.mBuildId = "";
        }
        nativeBackTraceElement.mPc = json.optString(StringDecoder.decode(new byte[]{}, 198));
        if (JSONObject.NULL.toString().equals(nativeBackTraceElement.mPc)) {
            nativeBackTraceElement.mPc = "";
        }
    }

    private static JSONObject writeFields(NativeBackTraceElement nativeBackTraceElement, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String buildId = nativeBackTraceElement.mBuildId;
        // Null and empty values are skipped, so an element with mBuildId "" and mPc "abc" writes
        // only the mPc entry.
        if (buildId != null && !buildId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 1), nativeBackTraceElement.mBuildId);
        }
        String pc = nativeBackTraceElement.mPc;
        if (pc != null && !pc.equals("")) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 255), nativeBackTraceElement.mPc);
        }
        return json;
    }
}
