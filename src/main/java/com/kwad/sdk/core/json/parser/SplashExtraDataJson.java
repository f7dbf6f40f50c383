/*
 * Converts the shake, rotate and slide disable flags of SplashExtraDataImpl between the object and
 * JSON. The interface methods cast the model and call static helpers that share the same null
 * handling: parsing ignores a null source, and building creates a new object when none is passed.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashExtraDataJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseExtraFields((SplashExtraDataImpl) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildExtraJson((SplashExtraDataImpl) model, object);
    }

    private static void parseExtraFields(SplashExtraDataImpl impl, JSONObject object) {
        if (object == null) {
            return;
        }
        // optBoolean gives false for a missing key, and it also accepts the strings "true" and
        // "false" in any case.
        impl.disableShake = object.optBoolean(StringDecoder.decode(new byte[]{}, 107));
        impl.disableRotate = object.optBoolean(StringDecryptor.decode(new byte[]{}, 96));
        impl.disableSlide = object.optBoolean(StringDecoder.decode(new byte[]{}, 122));
    }

    private static JSONObject buildExtraJson(SplashExtraDataImpl impl, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Only true flags are written, so an all-false model adds no keys here; a missing key
        // parses back as false.
        if (impl.disableShake) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 59), impl.disableShake);
        }
        if (impl.disableRotate) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 38), impl.disableRotate);
        }
        if (impl.disableSlide) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 38), impl.disableSlide);
        }
        return object;
    }
}
