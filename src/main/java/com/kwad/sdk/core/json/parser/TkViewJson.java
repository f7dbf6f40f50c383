/*
 * Maps TkView's tkCode int and tkEnabled flag to and from JSON, casting the generic model to
 * TkView and handing off to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TkView;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class TkViewJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseTkViewFields((TkView) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildTkViewJson((TkView) model, object);
    }

    private static void parseTkViewFields(TkView tkView, JSONObject object) {
        if (object == null) {
            return;
        }
        // Both fields are overwritten on each parse: a missing key gives 0 for tkCode and false
        // for tkEnabled.
        tkView.tkCode = object.optInt(StringDecoder.decode(new byte[]{}, 77));
        tkView.tkEnabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 177));
    }

    private static JSONObject buildTkViewJson(TkView tkView, JSONObject object) {
        if (object == null) {
            // A new object is created only when the caller passes none; otherwise entries are
            // added to, and returned in, the caller's object.
            object = new JSONObject();
        }
        // Zero and false are omitted, matching the values the parse side assigns to missing keys.
        if (tkView.tkCode != 0) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 34), tkView.tkCode);
        }
        if (tkView.tkEnabled) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 208), tkView.tkEnabled);
        }
        return object;
    }
}
