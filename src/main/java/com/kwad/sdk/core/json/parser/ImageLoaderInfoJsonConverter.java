/*
 * Converts ImageLoaderInfo counters to and from a JSONObject: total, failed and success counts
 * plus a double duration. The overrides cast the generic model and delegate to static helpers.
 * Parsing overwrites all four fields. Serialising writes only the fields that are non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class ImageLoaderInfoJsonConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((ImageLoaderInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ImageLoaderInfo) model, json);
    }

    private static void parseJson(ImageLoaderInfo info, JSONObject json) {
        // A null json leaves every counter unchanged.
        if (json == null) {
            return;
        }
        info.totalCount = json.optInt(StringDecoder.decode(new byte[]{}, 205));
        info.failedCount = json.optInt(TextDecoder.decode(new byte[]{}, 220));
        info.successCount = json.optInt(StringDecoder.decode(new byte[]{}, 83));
        // optDouble returns NaN, not 0, for a missing or non-numeric value, so duration can be NaN
        // after parsing while the int counters fall back to 0.
        info.duration = json.optDouble(StringDecoder.decode(new byte[]{}, 138));
    }

    private static JSONObject toJson(ImageLoaderInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int total = info.totalCount;
        if (total != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 72), total);
        }
        int failed = info.failedCount;
        if (failed != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), failed);
        }
        int success = info.successCount;
        if (success != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 185), success);
        }
        double duration = info.duration;
        // NaN passes this test because NaN != 0.0 is true, so a NaN duration reaches putValue;
        // only an exact 0.0 or -0.0 is skipped.
        if (duration != 0.0d) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 123), duration);
        }
        return json;
    }
}
