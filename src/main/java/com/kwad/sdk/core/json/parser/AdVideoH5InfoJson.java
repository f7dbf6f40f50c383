/*
 * Reads and writes AdInfo.AdShowVideoH5Info against a JSONObject for JsonParser2, with parseJson
 * and toJson casting the model and delegating to private static helpers. One int and three
 * booleans are read with optInt and optBoolean, and written back only when non-zero or true.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.tables.TextDecoder;

import strings.codec.tables.main.shared.StringDecoder;

import org.json.JSONObject;

public final class AdVideoH5InfoJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readVideoH5Info((AdInfo.AdShowVideoH5Info) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeVideoH5Info((AdInfo.AdShowVideoH5Info) jsonModel, json);
    }

    /**
     * A null json is ignored; otherwise absent keys reset showPageType to 0 and the three flags to
     * false.
     */
    private static void readVideoH5Info(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject json) {
        if (json == null) {
            return;
        }
        adShowVideoH5Info.showPageType = json.optInt(StringDecoder.decode(new byte[]{}, 27));
        adShowVideoH5Info.videoAutoLoopAtH5 = json.optBoolean(TextDecoder.decode(new byte[]{}, 10));
        adShowVideoH5Info.videoMutedAtH5 = json.optBoolean(StringDecoder.decode(new byte[]{}, 163));
        adShowVideoH5Info.videoClickAtH5 = json.optBoolean(TextDecoder.decode(new byte[]{}, 147));
    }

    /**
     * Adds entries to the caller's object, or to a new one if null, and returns it; 0 and false
     * are omitted because optInt and optBoolean give those values back for a missing key.
     */
    private static JSONObject writeVideoH5Info(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (adShowVideoH5Info.showPageType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 32), adShowVideoH5Info.showPageType);
        }
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 83), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 237), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 111), adShowVideoH5Info.videoClickAtH5);
        }
        return result;
    }
}
