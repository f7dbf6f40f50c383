/*
 * Maps the shake and rotate flags of StatusInfo.NativeAdStyleControl to and from JSON; this is the
 * child type that NativeAdRequestInfoParser creates and nests. Reading uses optBoolean, and
 * writing adds a key only for a true flag.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class NativeAdStyleControlParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((StatusInfo.NativeAdStyleControl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((StatusInfo.NativeAdStyleControl) model, json);
    }

    private static void readFields(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject json) {
        // Null input is a no-op, leaving both flags as they were.
        if (json == null) {
            return;
        }
        // optBoolean also accepts the strings "true" and "false" in any case, and gives false for
        // anything else or for a missing key.
        nativeAdStyleControl.enableShake = json.optBoolean(StringDecoder.decode(new byte[]{}, 200));
        nativeAdStyleControl.enableRotate = json.optBoolean(KeyStringDecoder.decode(new byte[]{}, 20));
    }

    private static JSONObject writeFields(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // With both flags false the returned object gains no keys; with only enableRotate true it
        // gains one.
        if (nativeAdStyleControl.enableShake) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), nativeAdStyleControl.enableShake);
        }
        if (nativeAdStyleControl.enableRotate) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), nativeAdStyleControl.enableRotate);
        }
        return json;
    }
}
