/*
 * Converts AdInfo.NativeAdShakeInfo, an acceleration integer plus a shake flag, to and from JSON,
 * writing only values that differ from 0 or false. It uses the same cast-then-delegate pattern,
 * and its type is the child that NativeAdInfoParser creates and nests.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class NativeAdShakeInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdInfo.NativeAdShakeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.NativeAdShakeInfo) model, json);
    }

    private static void readFields(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // An absent or non-numeric value reads as 0, and an absent flag reads as false.
        nativeAdShakeInfo.acceleration = json.optInt(KeyStringDecoder.decode(new byte[]{}, 161));
        nativeAdShakeInfo.enableShake = json.optBoolean(StringDecoder.decode(new byte[]{}, 90));
    }

    private static JSONObject writeFields(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // For example, acceleration 12 is written as 12, but 0 is left out, which matches the 0
        // that optInt gives for a missing key.
        if (nativeAdShakeInfo.acceleration != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 8), nativeAdShakeInfo.acceleration);
        }
        if (nativeAdShakeInfo.enableShake) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 157), nativeAdShakeInfo.enableShake);
        }
        return json;
    }
}
