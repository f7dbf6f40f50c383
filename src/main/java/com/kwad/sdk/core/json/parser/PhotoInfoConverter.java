/*
 * Converts a PhotoInfo model to and from a JSONObject. The model has one string field, which is
 * read and written directly, and two nested models, whose contents are handled by their own
 * parseJson and by JsonUtils.putJsonModel. The public pair casts the model and delegates to
 * private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import encoded.strings.runtime.keys.decode.KeyDecoder;

import org.json.JSONObject;

public final class PhotoInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parsePhotoInfo((PhotoInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writePhotoInfo((PhotoInfo) model, jsonObject);
    }

    /**
     * Replaces baseInfo and videoInfo with new instances on every parse. Any nested data the model
     * held before is discarded, even when the matching key is absent.
     */
    private static void parsePhotoInfo(PhotoInfo photoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        photoInfo.mOriginJString = jsonObject.optString(KeyDecoder.decode(new byte[]{}, 119));
        if (JSONObject.NULL.toString().equals(photoInfo.mOriginJString)) {
            photoInfo.mOriginJString = "";
        }
        PhotoInfo.BaseInfo baseInfo = new PhotoInfo.BaseInfo();
        photoInfo.baseInfo = baseInfo;
        // optJSONObject yields null when the key is missing or holds something other than an
        // object, and that null is passed straight to the nested parseJson.
        baseInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 232)));
        PhotoInfo.VideoInfo videoInfo = new PhotoInfo.VideoInfo();
        photoInfo.videoInfo = videoInfo;
        videoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 81)));
    }

    private static JSONObject writePhotoInfo(PhotoInfo photoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String originJString = photoInfo.mOriginJString;
        // A string stored as empty, including one that was a JSON null on input, is omitted.
        if (!(originJString == null || originJString.equals(""))) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[]{}, 59), photoInfo.mOriginJString);
        }
        // The nested models are handed to putJsonModel with no null or empty check in this method.
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 73), photoInfo.baseInfo);
        JsonUtils.putJsonModel(jsonObject, KeyDecoder.decode(new byte[]{}, 60), photoInfo.videoInfo);
        return jsonObject;
    }
}
