/*
 * Moves the fields of an AdLabelImpl between the model and a JSONObject for the JsonParser2
 * interface. The two interface methods cast the generic model to AdLabelImpl and delegate to
 * static helpers. parseFromJson reads two values with optInt, five with optString and one with
 * optLong, so a missing key gives 0 or an empty string. toJson writes a field only when it is
 * non-zero or a non-empty string, and creates the JSONObject when none is passed.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.cipher.util.StringDecoder;

import encoded.strings.text.decoder.impl.TextDecoder;

import org.json.JSONObject;

public final class AdLabelParamsParser implements JsonParser2 {
    /**
     * Throws ClassCastException if the model is not an AdLabelImpl.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFromJson((AdLabelImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdLabelImpl) model, json);
    }

    /**
     * A null json returns with the model unchanged. Otherwise all eight fields are assigned, so
     * keys absent from json reset existing values to 0 or an empty string.
     */
    private static void parseFromJson(AdLabelImpl adLabelImpl, JSONObject json) {
        if (json == null) {
            return;
        }
        adLabelImpl.thirdAge = json.optInt(TextDecoder.decode(new byte[]{}, 55));
        adLabelImpl.thirdGender = json.optInt(TextDecoder.decode(new byte[]{}, 39));
        adLabelImpl.thirdInterest = json.optString(TextDecoder.decode(new byte[]{}, 176));
        // The same null-to-empty step follows each of the five string reads, so toJson's empty
        // check treats a JSON null like a missing key and leaves it out.
        if (JSONObject.NULL.toString().equals(adLabelImpl.thirdInterest)) {
            adLabelImpl.thirdInterest = "";
        }
        adLabelImpl.prevTitle = json.optString(StringDecoder.decode(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(adLabelImpl.prevTitle)) {
            adLabelImpl.prevTitle = "";
        }
        adLabelImpl.postTitle = json.optString(TextDecoder.decode(new byte[]{}, 216));
        if (JSONObject.NULL.toString().equals(adLabelImpl.postTitle)) {
            adLabelImpl.postTitle = "";
        }
        adLabelImpl.historyTitle = json.optString(TextDecoder.decode(new byte[]{}, 68));
        if (JSONObject.NULL.toString().equals(adLabelImpl.historyTitle)) {
            adLabelImpl.historyTitle = "";
        }
        adLabelImpl.channel = json.optString(StringDecoder.decode(new byte[]{}, 125));
        if (JSONObject.NULL.toString().equals(adLabelImpl.channel)) {
            adLabelImpl.channel = "";
        }
        // A missing key, or one whose value cannot be converted to a long, gives 0, which toJson
        // then skips.
        adLabelImpl.cpmBidFloor = json.optLong(StringDecoder.decode(new byte[]{}, 230));
    }

    /**
     * Returns the passed json with fields added, or a new one when json is null; keys already in
     * it stay unless a written field uses the same key.
     */
    private static JSONObject toJson(AdLabelImpl adLabelImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only exactly 0 is skipped, so negative ages or genders are still written.
        if (adLabelImpl.thirdAge != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 109), adLabelImpl.thirdAge);
        }
        if (adLabelImpl.thirdGender != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 234), adLabelImpl.thirdGender);
        }
        // The local copy only serves the null and empty check; the field itself is what gets
        // written.
        String interestText = adLabelImpl.thirdInterest;
        if (interestText != null && !interestText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 84), adLabelImpl.thirdInterest);
        }
        String prevTitleText = adLabelImpl.prevTitle;
        if (prevTitleText != null && !prevTitleText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 175), adLabelImpl.prevTitle);
        }
        String postTitleText = adLabelImpl.postTitle;
        if (postTitleText != null && !postTitleText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 223), adLabelImpl.postTitle);
        }
        String historyTitleText = adLabelImpl.historyTitle;
        if (historyTitleText != null && !historyTitleText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 126), adLabelImpl.historyTitle);
        }
        String channelText = adLabelImpl.channel;
        if (channelText != null && !channelText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 210), adLabelImpl.channel);
        }
        // Compared against 0L, so only a zero floor is left out and a negative one is written.
        if (adLabelImpl.cpmBidFloor != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 219), adLabelImpl.cpmBidFloor);
        }
        return json;
    }
}
