/*
 * Reads and writes AdInfo.NativeAdInfo, whose only handled field is a nested
 * AdInfo.NativeAdShakeInfo. Reading builds that child from a sub-object, and writing nests it back
 * via JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class NativeAdInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdInfo.NativeAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.NativeAdInfo) model, json);
    }

    private static void readFields(AdInfo.NativeAdInfo nativeAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Every non-null parse replaces any earlier shake info with a fresh instance, even when
        // the sub-object key is absent; in that case optJSONObject passes null to the child's
        // parseJson.
        nativeAdInfo.shakeInfo = new AdInfo.NativeAdShakeInfo();
        nativeAdInfo.shakeInfo.parseJson(json.optJSONObject(KeyStringDecoder.decode(new byte[]{}, 107)));
    }

    private static JSONObject writeFields(AdInfo.NativeAdInfo nativeAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar fields in the sibling parsers, this write has no default check
        // guarding it.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 136), nativeAdInfo.shakeInfo);
        return json;
    }
}
