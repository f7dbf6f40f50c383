/*
 * Maps a LocalSplash's showTime and showType to and from a JSONObject. The two public methods cast
 * the generic model to LocalSplash and hand off to static helpers, so passing any other JsonModel
 * type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.components.ad.splashscreen.local.LocalSplash;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class LocalSplashJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseLocalSplash((LocalSplash) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildLocalSplashJson((LocalSplash) model, object);
    }

    private static void parseLocalSplash(LocalSplash localSplash, JSONObject object) {
        // A null source leaves the model's current field values unchanged.
        if (object == null) {
            return;
        }
        // optLong yields 0 when the key is absent or not numeric, and the build side omits a zero,
        // so an absent value and a zero value are treated alike.
        localSplash.showTime = object.optLong(StringDecoder.decode(new byte[]{}, 215));
        localSplash.showType = object.optInt(StringDecoder.decode(new byte[]{}, 224));
    }

    private static JSONObject buildLocalSplashJson(LocalSplash localSplash, JSONObject object) {
        // With no target, a new object is created and returned; otherwise entries are added to the
        // caller's object.
        if (object == null) {
            object = new JSONObject();
        }
        if (localSplash.showTime != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 2), localSplash.showTime);
        }
        if (localSplash.showType != 0) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 9), localSplash.showType);
        }
        return object;
    }
}
