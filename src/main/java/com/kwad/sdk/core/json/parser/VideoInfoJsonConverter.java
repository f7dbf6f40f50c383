/*
 * Moves the video fields of PhotoInfo.VideoInfo between JSON and the model: three strings, a long
 * duration, three ints and four double ratios. parseJson and toJson cast the model and delegate to
 * parseFields and buildJson. Absent or JSON-null strings become "" and absent integers become 0.
 * The two size ratios are handled unlike the other fields: parsing falls back to defaults built
 * from decoded strings, and building writes them every time instead of skipping zero.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcrypt.decode.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringcrypt.secondary.decode.runtime.impl.SecondaryStringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link PhotoInfo.VideoInfo} from and to JSON.
 */
public final class VideoInfoJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing a model of any other type fails here with ClassCastException.
        parseFields((PhotoInfo.VideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((PhotoInfo.VideoInfo) jsonModel, json);
    }

    private static void parseFields(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        // A null source returns early, leaving the existing field values in place.
        if (json == null) {
            return;
        }
        videoInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{}, 164));
        // optString yields the text "null" for JSON null values
        if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
            videoInfo.videoUrl = "";
        }
        videoInfo.manifest = json.optString(StringDecoder.decode(new byte[]{}, 181));
        if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
            videoInfo.manifest = "";
        }
        videoInfo.firstFrame = json.optString(StringDecoder.decode(new byte[]{}, 91));
        if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
            videoInfo.firstFrame = "";
        }
        videoInfo.duration = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 61));
        videoInfo.size = json.optInt(StringDecoder.decode(new byte[]{}, 31));
        videoInfo.width = json.optInt(StringDecoder.decode(new byte[]{}, 110));
        videoInfo.height = json.optInt(StringDecoder.decode(new byte[]{}, 129));
        // optDouble without a fallback yields NaN when the key is absent or not a number, so
        // leftRatio and topRatio read NaN rather than 0 in that case.
        videoInfo.leftRatio = json.optDouble(SecondaryStringDecoder.decode(new byte[]{}, 57));
        videoInfo.topRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 211));
        // When the key is missing or not numeric, the fallback is used; it comes from parsing a
        // decoded string with the Double constructor, which throws NumberFormatException if that
        // text is not a number.
        videoInfo.widthRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 191),
                new Double(StringDecoder.decode(new byte[]{}, 255)).doubleValue());
        videoInfo.heightRatio = json.optDouble(
                SecondaryStringDecoder.decode(new byte[]{}, 207),
                new Double(StringDecoder.decode(new byte[]{}, 179)).doubleValue());
    }

    private static JSONObject buildJson(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        // When the caller passes an object, it is filled in place and returned instead of a new
        // one.
        if (json == null) {
            json = new JSONObject();
        }
        String videoUrl = videoInfo.videoUrl;
        if (!(videoUrl == null || videoUrl.equals(""))) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 112),
                    videoInfo.videoUrl);
        }
        String manifest = videoInfo.manifest;
        if (!(manifest == null || manifest.equals(""))) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 231),
                    videoInfo.manifest);
        }
        String firstFrame = videoInfo.firstFrame;
        if (!(firstFrame == null || firstFrame.equals(""))) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 3),
                    videoInfo.firstFrame);
        }
        // Numeric fields are skipped when zero, which matches the 0 that parseFields assigns for a
        // missing integer or long key.
        if (videoInfo.duration != 0) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 134),
                    videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 194),
                    videoInfo.size);
        }
        if (videoInfo.width != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 143),
                    videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 145),
                    videoInfo.height);
        }
        if (videoInfo.leftRatio != 0.0d) {
            JsonUtils.putValue(json,
                    StringDecoder.decode(new byte[]{}, 69),
                    videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0.0d) {
            JsonUtils.putValue(json,
                    SecondaryStringDecoder.decode(new byte[]{}, 13),
                    videoInfo.topRatio);
        }
        // Both size ratios are written unconditionally, so even a value of 0.0 appears in the
        // output, unlike the zero-skipped fields above.
        JsonUtils.putValue(json,
                StringDecoder.decode(new byte[]{}, 87), videoInfo.widthRatio);
        JsonUtils.putValue(json,
                StringDecoder.decode(new byte[]{}, 110), videoInfo.heightRatio);
        return json;
    }
}
