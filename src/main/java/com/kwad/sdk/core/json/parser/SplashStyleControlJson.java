/*
 * Maps StatusInfo.SplashStyleControl's shake, rotate and slide disable flags to and from JSON. Its
 * logic matches the extra-data parser but targets a different model class: parsing ignores a null
 * source, and building writes only the flags that are true.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashStyleControlJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseStyleFields((StatusInfo.SplashStyleControl) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildStyleJson((StatusInfo.SplashStyleControl) model, object);
    }

    private static void parseStyleFields(StatusInfo.SplashStyleControl control, JSONObject object) {
        if (object == null) {
            return;
        }
        // Each flag is overwritten on every parse, so a missing or unrecognised value sets it back
        // to false rather than keeping the old value.
        control.disableShake = object.optBoolean(StringDecryptor.decode(new byte[]{}, 195));
        control.disableRotate = object.optBoolean(StringDecoder.decode(new byte[]{}, 82));
        control.disableSlide = object.optBoolean(StringDecoder.decode(new byte[]{}, 115));
    }

    private static JSONObject buildStyleJson(StatusInfo.SplashStyleControl control, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // A false flag is left out; because optBoolean reads a missing key back as false, leaving
        // it out still describes the same state.
        if (control.disableShake) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 170), control.disableShake);
        }
        if (control.disableRotate) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 22), control.disableRotate);
        }
        if (control.disableSlide) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 27), control.disableSlide);
        }
        return object;
    }
}
