/*
 * Maps SplashSkipViewModel's skipSecond between the model and JSON; it is read with optInt and
 * written only when non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashSkipViewModelJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseSkipFields((SplashSkipViewModel) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildSkipJson((SplashSkipViewModel) model, object);
    }

    private static void parseSkipFields(SplashSkipViewModel model, JSONObject object) {
        if (object == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric value, and it truncates a double, so 3.7
        // becomes 3.
        model.skipSecond = object.optInt(StringDecryptor.decode(new byte[]{}, 152));
    }

    private static JSONObject buildSkipJson(SplashSkipViewModel model, JSONObject object) {
        // Passing null gets a newly created object back; otherwise the caller's object is filled
        // in and returned.
        if (object == null) {
            object = new JSONObject();
        }
        if (model.skipSecond != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 255), model.skipSecond);
        }
        return object;
    }
}
