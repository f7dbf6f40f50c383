/*
 * Converts VideoPlayResult between JSON and the model: a result code, a message, the video URL,
 * three long ids (llsid, creativeId, contentId) and extra data with its type. parseJson and toJson
 * cast the model and delegate to parseFields and buildJson. Reading sets every field, mapping
 * absent numbers to 0 and absent or JSON-null strings to "". Writing emits only non-zero numbers
 * and non-empty strings, so those defaults survive a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcrypt.decode.runtime.StringDecoder;
import com.kwad.components.core.video.monitor.model.VideoPlayResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.secondary.decode.runtime.impl.SecondaryStringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link VideoPlayResult} from and to JSON.
 */
public final class VideoPlayResultJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any model that is not a VideoPlayResult.
        parseFields((VideoPlayResult) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((VideoPlayResult) jsonModel, json);
    }

    private static void parseFields(VideoPlayResult videoPlayResult, JSONObject json) {
        // A null source returns early and leaves the model unchanged.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key, the same value buildJson treats as
        // unset.
        videoPlayResult.code = json.optInt(StringDecoder.decode(new byte[]{}, 254));
        videoPlayResult.msg = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 51));
        // optString yields the text "null" for JSON null values
        if (JSONObject.NULL.toString().equals(videoPlayResult.msg)) {
            videoPlayResult.msg = "";
        }
        videoPlayResult.videoUrl = json.optString(
                SecondaryStringDecoder.decode(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(videoPlayResult.videoUrl)) {
            videoPlayResult.videoUrl = "";
        }
        // The ids are read with optLong, so values beyond the int range are kept whole.
        videoPlayResult.llsid = json.optLong(
                SecondaryStringDecoder.decode(new byte[]{}, 231));
        videoPlayResult.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 203));
        videoPlayResult.contentId = json.optLong(StringDecoder.decode(new byte[]{}, 70));
        // optString turns a non-string value at this key into its text, so extraData always holds
        // text.
        videoPlayResult.extraData = json.optString(
                SecondaryStringDecoder.decode(new byte[]{}, 198));
        if (JSONObject.NULL.toString().equals(videoPlayResult.extraData)) {
            videoPlayResult.extraData = "";
        }
        videoPlayResult.extraType = json.optInt(StringDecoder.decode(new byte[]{}, 19));
    }

    private static JSONObject buildJson(VideoPlayResult videoPlayResult, JSONObject json) {
        // A caller-supplied object is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A code of 0 is omitted, so after reading back it cannot be told apart from a code that
        // was never set.
        if (videoPlayResult.code != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 104),
                    videoPlayResult.code);
        }
        String msg = videoPlayResult.msg;
        if (!(msg == null || msg.equals(""))) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 86),
                    videoPlayResult.msg);
        }
        String videoUrl = videoPlayResult.videoUrl;
        if (!(videoUrl == null || videoUrl.equals(""))) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 86),
                    videoPlayResult.videoUrl);
        }
        if (videoPlayResult.llsid != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 101),
                    videoPlayResult.llsid);
        }
        if (videoPlayResult.creativeId != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 241),
                    videoPlayResult.creativeId);
        }
        if (videoPlayResult.contentId != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 239),
                    videoPlayResult.contentId);
        }
        String extraData = videoPlayResult.extraData;
        if (!(extraData == null || extraData.equals(""))) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 124),
                    videoPlayResult.extraData);
        }
        // extraType is emitted on its own condition, so it can appear even when extraData was
        // empty and left out.
        if (videoPlayResult.extraType != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 96),
                    videoPlayResult.extraType);
        }
        return json;
    }
}
