/*
 * Maps VideoPlayInfo to and from JSON through its two text fields, primaryText and secondaryText.
 * The public interface methods cast the model and hand off to the typed helpers. fromJson fills
 * both fields from decoded keys and turns absent or JSON-null values into "". toJson writes each
 * field only when it holds non-empty text, into the caller's object or a fresh one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.video.model.VideoPlayInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringcodec.runtime.util.StringDecoder;

import textguard.runtime.codec.support.impl.AltStringDecoder;

import org.json.JSONObject;

public final class VideoPlayInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((VideoPlayInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((VideoPlayInfo) jsonModel, jsonObject);
    }

    private static void fromJson(VideoPlayInfo videoPlayInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        videoPlayInfo.primaryText = jsonObject.optString(StringDecoder.decode(new byte[]{}, 150));
        // A JSON null comes back from optString as the text "null", which is reset to "" so the
        // field matches the missing-key result.
        if (JSONObject.NULL.toString().equals(videoPlayInfo.primaryText)) {
            videoPlayInfo.primaryText = "";
        }
        videoPlayInfo.secondaryText = jsonObject.optString(StringDecoder.decode(new byte[]{}, 23));
        if (JSONObject.NULL.toString().equals(videoPlayInfo.secondaryText)) {
            videoPlayInfo.secondaryText = "";
        }
    }

    private static JSONObject toJson(VideoPlayInfo videoPlayInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null target is replaced rather than rejected, and the same object is returned so
            // callers can keep filling it.
            jsonObject = new JSONObject();
        }
        String primaryText = videoPlayInfo.primaryText;
        if (primaryText != null && !primaryText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 203), videoPlayInfo.primaryText);
        }
        String secondaryText = videoPlayInfo.secondaryText;
        if (secondaryText != null && !secondaryText.equals("")) {
            JsonUtils.putValue(jsonObject, AltStringDecoder.decode(new byte[]{}, 88), videoPlayInfo.secondaryText);
        }
        return jsonObject;
    }
}
