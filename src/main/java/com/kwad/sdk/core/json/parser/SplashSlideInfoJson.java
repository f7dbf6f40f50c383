/*
 * Converts AdMatrixInfo.SplashSlideInfo's title, subtitle, style, convertDistance and nested
 * downloadTexts between the model and JSON. Parsing turns JSON null text into an empty string and
 * always installs a new DownloadTexts. Building omits empty strings and zero ints, while always
 * handing downloadTexts to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class SplashSlideInfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseSlideFields((AdMatrixInfo.SplashSlideInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildSlideJson((AdMatrixInfo.SplashSlideInfo) model, object);
    }

    private static void parseSlideFields(AdMatrixInfo.SplashSlideInfo info, JSONObject object) {
        if (object == null) {
            return;
        }
        info.title = object.optString(StringDecryptor.decode(new byte[]{}, 210));
        // optString returns the text "null" for a JSON null value, which equals
        // JSONObject.NULL.toString(). Mapping it to "" keeps title empty rather than holding the
        // word null, though a real string "null" is cleared as well.
        if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
        }
        info.subtitle = object.optString(StringDecoder.decode(new byte[]{}, 57));
        if (JSONObject.NULL.toString().equals(info.subtitle)) {
            info.subtitle = "";
        }
        info.style = object.optInt(StringDecryptor.decode(new byte[]{}, 104));
        info.convertDistance = object.optInt(StringDecoder.decode(new byte[]{}, 57));
        // The new DownloadTexts is assigned before parseJson runs, so downloadTexts is non-null
        // afterwards; a missing or non-object value reaches parseJson as null.
        info.downloadTexts = new AdMatrixInfo.DownloadTexts();
        info.downloadTexts.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 235)));
    }

    private static JSONObject buildSlideJson(AdMatrixInfo.SplashSlideInfo info, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Both null and "" are skipped, which matches what optString yields for a missing key.
        if (info.title != null && !info.title.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 23), info.title);
        }
        if (info.subtitle != null && !info.subtitle.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 149), info.subtitle);
        }
        if (info.style != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 176), info.style);
        }
        if (info.convertDistance != 0) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 114), info.convertDistance);
        }
        JsonUtils.putModel(object, StringDecoder.decode(new byte[]{}, 3), info.downloadTexts);
        return object;
    }
}
