/*
 * Copies the fields of an ABParams between the model and a JSONObject for the JsonParser2
 * interface. The two interface methods cast the generic model to ABParams and delegate to static
 * helpers. Reading uses the opt getters, so a missing key gives 0 or an empty string. Writing
 * leaves out any int at 0 and any null or empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.util.StringDecoder;

import encoded.strings.text.decoder.impl.TextDecoder;

import org.json.JSONObject;

public final class ABParamsParser implements JsonParser2 {
    /**
     * Throws ClassCastException if the model is not an ABParams.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFromJson((ABParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ABParams) model, json);
    }

    /**
     * A null json leaves the model untouched; otherwise every field is overwritten, and keys
     * absent from json reset their fields to 0 or an empty string.
     */
    private static void parseFromJson(ABParams abParams, JSONObject json) {
        if (json == null) {
            return;
        }
        abParams.videoBlackAreaClick = json.optInt(TextDecoder.decode(new byte[]{}, 43));
        abParams.videoBlackAreaNewStyle = json.optInt(TextDecoder.decode(new byte[]{}, 36));
        abParams.drawActionBarTimes = json.optString(StringDecoder.decode(new byte[]{}, 33));
        // A JSON null comes back from optString as the string form of JSONObject.NULL, so it is
        // mapped to empty to match a missing key.
        if (JSONObject.NULL.toString().equals(abParams.drawActionBarTimes)) {
            abParams.drawActionBarTimes = "";
        }
        abParams.showVideoAtH5 = json.optInt(StringDecoder.decode(new byte[]{}, 114));
        abParams.playableStyle = json.optInt(TextDecoder.decode(new byte[]{}, 91));
    }

    /**
     * A null json gets a new JSONObject, so the result is never null.
     */
    private static JSONObject toJson(ABParams abParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only exactly 0 is skipped; negative values are written.
        if (abParams.videoBlackAreaClick != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 113), abParams.videoBlackAreaClick);
        }
        if (abParams.videoBlackAreaNewStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 97), abParams.videoBlackAreaNewStyle);
        }
        String barTimes = abParams.drawActionBarTimes;
        if (barTimes != null && !barTimes.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 202), abParams.drawActionBarTimes);
        }
        if (abParams.showVideoAtH5 != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 61), abParams.showVideoAtH5);
        }
        if (abParams.playableStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0), abParams.playableStyle);
        }
        return json;
    }
}
