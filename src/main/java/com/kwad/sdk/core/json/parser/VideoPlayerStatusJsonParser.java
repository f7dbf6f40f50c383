/*
 * Reads and writes a VideoPlayerStatus as JSON, holding a player type and a player behavior, both
 * ints. The interface methods cast the model and pass it to static helpers. These fill the state
 * in place or add to a given or new JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.protect.codec.StringDecoder;

import org.json.JSONObject;

// JSON keys are kept encoded and decoded at runtime.
public final class VideoPlayerStatusJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((VideoPlayerStatus) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((VideoPlayerStatus) jsonModel, jsonObject);
    }

    private static void parseFields(VideoPlayerStatus videoPlayerStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        videoPlayerStatus.mVideoPlayerType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 222));
        // When the behavior key is absent, the fallback comes from parsing a decoded string as an
        // integer; that throws NumberFormatException if the string is not numeric.
        videoPlayerStatus.mVideoPlayerBehavior = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 87), new Integer(StringDecoder.decode(new byte[]{}, 14)).intValue());
    }

    private static JSONObject toJson(VideoPlayerStatus videoPlayerStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 8), videoPlayerStatus.mVideoPlayerType);
        }
        // Unlike the type, behavior is written every time, so even 0 is emitted.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 75), videoPlayerStatus.mVideoPlayerBehavior);
        return jsonObject;
    }
}
