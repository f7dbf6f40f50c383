/*
 * Carries playback statistics for VideoPlayStats between JSON and the model: four long durations,
 * a play status, the video URL, three long ids, extra data with its type, and an ad style.
 * parseJson and toJson only cast the model and pass it to parseFields and buildJson. Reading gives
 * every field a value, 0 for absent numbers and "" for absent or JSON-null strings. Writing leaves
 * out zero numbers and empty strings, so a field holding that default drops out of the output and
 * comes back as the same default when read.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcrypt.decode.runtime.StringDecoder;
import com.kwad.components.core.video.monitor.model.VideoPlayStats;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.secondary.decode.runtime.impl.SecondaryStringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link VideoPlayStats} from and to JSON.
 */
public final class VideoPlayStatsJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not a VideoPlayStats.
        parseFields((VideoPlayStats) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((VideoPlayStats) jsonModel, json);
    }

    private static void parseFields(VideoPlayStats videoPlayStats, JSONObject json) {
        // A null source returns early, so the model keeps whatever values it already had.
        if (json == null) {
            return;
        }
        // Durations are longs read with optLong; a missing or non-numeric key gives 0, which
        // buildJson then skips.
        videoPlayStats.prepareDuration = json.optLong(StringDecoder.decode(new byte[]{}, 16));
        videoPlayStats.bufferDuration = json.optLong(StringDecoder.decode(new byte[]{}, 144));
        videoPlayStats.playDuration = json.optLong(
                SecondaryStringDecoder.decode(new byte[]{}, 14));
        videoPlayStats.videoDuration = json.optLong(StringDecoder.decode(new byte[]{}, 4));
        // A playStatus of 0 cannot be told apart from an absent status, because both read as 0 and
        // 0 is never written.
        videoPlayStats.playStatus = json.optInt(
                SecondaryStringDecoder.decode(new byte[]{}, 73));
        videoPlayStats.videoUrl = json.optString(
                SecondaryStringDecoder.decode(new byte[]{}, 54));
        // optString yields the text "null" for JSON null values
        if (JSONObject.NULL.toString().equals(videoPlayStats.videoUrl)) {
            videoPlayStats.videoUrl = "";
        }
        videoPlayStats.llsid = json.optLong(
                SecondaryStringDecoder.decode(new byte[]{}, 131));
        videoPlayStats.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 166));
        videoPlayStats.contentId = json.optLong(StringDecoder.decode(new byte[]{}, 38));
        videoPlayStats.extraData = json.optString(
                SecondaryStringDecoder.decode(new byte[]{}, 29));
        if (JSONObject.NULL.toString().equals(videoPlayStats.extraData)) {
            videoPlayStats.extraData = "";
        }
        videoPlayStats.adStyle = json.optInt(
                SecondaryStringDecoder.decode(new byte[]{}, 245));
        videoPlayStats.extraType = json.optInt(
                SecondaryStringDecoder.decode(new byte[]{}, 70));
    }

    private static JSONObject buildJson(VideoPlayStats videoPlayStats, JSONObject json) {
        // When the caller passes an object, the keys are added to it and that same object is
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is written only when non-zero; for example, prepareDuration 0 and
        // bufferDuration 120 give an object holding only the bufferDuration key.
        if (videoPlayStats.prepareDuration != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 73),
                    videoPlayStats.prepareDuration);
        }
        if (videoPlayStats.bufferDuration != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 45),
                    videoPlayStats.bufferDuration);
        }
        if (videoPlayStats.playDuration != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 4),
                    videoPlayStats.playDuration);
        }
        if (videoPlayStats.videoDuration != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 72),
                    videoPlayStats.videoDuration);
        }
        if (videoPlayStats.playStatus != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 145),
                    videoPlayStats.playStatus);
        }
        String videoUrl = videoPlayStats.videoUrl;
        // Strings are checked for null as well as empty, since a model filled outside parseFields
        // may leave them null.
        if (!(videoUrl == null || videoUrl.equals(""))) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 35),
                    videoPlayStats.videoUrl);
        }
        if (videoPlayStats.llsid != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 63),
                    videoPlayStats.llsid);
        }
        if (videoPlayStats.creativeId != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 2),
                    videoPlayStats.creativeId);
        }
        if (videoPlayStats.contentId != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 109),
                    videoPlayStats.contentId);
        }
        String extraData = videoPlayStats.extraData;
        if (!(extraData == null || extraData.equals(""))) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 14),
                    videoPlayStats.extraData);
        }
        if (videoPlayStats.adStyle != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 156),
                    videoPlayStats.adStyle);
        }
        // extraType is written independently of extraData, so a non-zero type can appear without
        // any extra data.
        if (videoPlayStats.extraType != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 238),
                    videoPlayStats.extraType);
        }
        return json;
    }
}
