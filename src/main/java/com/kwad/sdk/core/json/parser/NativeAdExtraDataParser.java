/*
 * Copies the shake and rotate flags and the two live-status integers between NativeAdExtraDataImpl
 * and a JSONObject. The JsonParser2 entry points cast the model and hand off to static helpers.
 * Reading fills fields from optBoolean and optInt, while writing adds only non-default values into
 * the given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import com.stringguard.runtime.codec.KeyStringDecoder;

import stringguard.runtime.codec.internal.impl.StringDecoder;

import org.json.JSONObject;

public final class NativeAdExtraDataParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((NativeAdExtraDataImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((NativeAdExtraDataImpl) model, json);
    }

    private static void readFields(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject json) {
        // Null input returns early, keeping whatever values the model already holds.
        if (json == null) {
            return;
        }
        // Missing or non-boolean entries read as false, and missing integers read as 0.
        nativeAdExtraDataImpl.enableShake = json.optBoolean(StringDecoder.decode(new byte[]{}, 224));
        nativeAdExtraDataImpl.enableRotate = json.optBoolean(KeyStringDecoder.decode(new byte[]{}, 14));
        nativeAdExtraDataImpl.showLiveStatus = json.optInt(StringDecoder.decode(new byte[]{}, 151));
        nativeAdExtraDataImpl.showLiveStyle = json.optInt(StringDecoder.decode(new byte[]{}, 163));
    }

    private static JSONObject writeFields(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true flags are written, so a false flag yields no key. showLiveStatus and
        // showLiveStyle below are likewise written only when nonzero: showLiveStatus 2 writes 2,
        // while 0 writes nothing.
        if (nativeAdExtraDataImpl.enableShake) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 34), nativeAdExtraDataImpl.enableShake);
        }
        if (nativeAdExtraDataImpl.enableRotate) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), nativeAdExtraDataImpl.enableRotate);
        }
        if (nativeAdExtraDataImpl.showLiveStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 57), nativeAdExtraDataImpl.showLiveStatus);
        }
        if (nativeAdExtraDataImpl.showLiveStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 116), nativeAdExtraDataImpl.showLiveStyle);
        }
        // The object that was passed in, or the one created above, is returned with the additions.
        return json;
    }
}
