/*
 * Transfers six H5Config settings between the model and a JSONObject: three int flags, a tag tip
 * string and two booleans. Once json is non-null, parseJson overwrites every field, supplying 0,
 * "", false or a computed default for absent keys. toJson writes the ints only when non-zero, the
 * string only when non-empty and the middle-page switch only when true. It always writes
 * deeplinkOptimizeSwitch, so that flag is the one field whose false value appears in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.H5Config}; the JSON keys are decoded at runtime.
 */
public final class H5ConfigJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.H5Config h5Config = (AdInfo.H5Config) jsonModel;
        if (json == null) {
            return;
        }
        // Each optInt gives 0 for an absent or non-numeric value.
        h5Config.apiMisTouch = json.optInt(StringDecoder.decode(new byte[]{}, 35));
        h5Config.apiAdTag = json.optInt(StringDecoder.decode(new byte[]{}, 108));
        h5Config.apiBreathLamp = json.optInt(StringCodec.decode(new byte[]{}, 248));
        h5Config.tagTip = json.optString(StringDecoder.decode(new byte[]{}, 22));
        // A "null" text, as produced for JSON null, is stored as an empty string.
        if (JSONObject.NULL.toString().equals(h5Config.tagTip)) {
            h5Config.tagTip = "";
        }
        // optBoolean gives false when the key is missing or not boolean-like.
        h5Config.aggregateMiddlePageShowPathSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 100));
        // The default comes from new Boolean(String), which is true only for the text "true"
        // ignoring case, so the decoded default string decides whether an absent key means on or
        // off.
        h5Config.deeplinkOptimizeSwitch = json.optBoolean(StringCodec.decode(new byte[]{}, 162), new Boolean(StringCodec.decode(new byte[]{}, 153)).booleanValue());
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.H5Config h5Config = (AdInfo.H5Config) jsonModel;
        JSONObject result = json == null ? new JSONObject() : json;
        int apiMisTouch = h5Config.apiMisTouch;
        if (apiMisTouch != 0) {
            JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 226), apiMisTouch);
        }
        int apiAdTag = h5Config.apiAdTag;
        if (apiAdTag != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 161), apiAdTag);
        }
        int apiBreathLamp = h5Config.apiBreathLamp;
        if (apiBreathLamp != 0) {
            JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 70), apiBreathLamp);
        }
        String tagTip = h5Config.tagTip;
        if (tagTip != null && !tagTip.equals("")) {
            JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 171), h5Config.tagTip);
        }
        // Only true is written; false is dropped, since a missing key parses back to false.
        if (h5Config.aggregateMiddlePageShowPathSwitch) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 219), h5Config.aggregateMiddlePageShowPathSwitch);
        }
        // This is written unconditionally, because on reading an absent key takes the computed
        // default, which may be true, so omitting false could turn it on after a round trip.
        JsonUtils.putValue(result, StringCodec.decode(new byte[]{}, 65), h5Config.deeplinkOptimizeSwitch);
        return result;
    }
}
