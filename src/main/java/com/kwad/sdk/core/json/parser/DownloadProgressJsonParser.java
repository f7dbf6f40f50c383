/*
 * Carries a DownloadProgress between its fields and a JSONObject: fractional progress, integer
 * status, total and received byte counts, and a speed. The public JsonParser2 overrides cast the
 * model and forward to the private static pair, so a model of another type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadProgress;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.guard.primary.StringDecoder;

import org.json.JSONObject;

import strings.guard.secondary.decode.impl.SecondaryStringDecoder;

public final class DownloadProgressJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseJson((DownloadProgress) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return toJson((DownloadProgress) object, jsonObject);
    }

    /**
     * A null json leaves the object as it was.
     */
    private static void parseJson(DownloadProgress object, JSONObject json) {
        if (json == null) {
            return;
        }
        // Unlike optInt and optLong, which default to 0, optDouble returns NaN when the key is
        // missing or not numeric. So progress and speed can come back as NaN.
        object.progress = json.optDouble(StringDecoder.decode(new byte[]{}, 124));
        object.status = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 180));
        object.totalBytes = json.optLong(StringDecoder.decode(new byte[]{}, 238));
        object.soFarBytes = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 161));
        object.speed = json.optDouble(StringDecoder.decode(new byte[]{}, 118));
    }

    /**
     * Each field is written only when it differs from zero. For example, progress 0.5 with
     * totalBytes 0 produces just the progress entry. A supplied json is filled in place and
     * returned.
     */
    private static JSONObject toJson(DownloadProgress object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), object.progress);
        }
        if (object.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 37), object.status);
        }
        if (object.totalBytes != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 250), object.totalBytes);
        }
        if (object.soFarBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 239), object.soFarBytes);
        }
        if (object.speed != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 137), object.speed);
        }
        return json;
    }
}
