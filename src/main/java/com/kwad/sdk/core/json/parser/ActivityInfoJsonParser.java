/*
 * Copies two integer ids between an ActivityInfo model and a JSONObject in both directions.
 * parseJson fills the model from JSON, and toJson writes the model into a given or new JSONObject.
 * A zero id is left out on writing, because reading a missing key gives 0 back.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import com.obfuscation.strings.codec.StringCodec;
import obfuscation.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link ActivityInfo}; the JSON keys are decoded at runtime.
 */
public final class ActivityInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast runs before the null check, so a model of another type throws
        // ClassCastException even when json is null.
        ActivityInfo activityInfo = (ActivityInfo) jsonModel;
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value is not numeric, so a missing id
        // reads as 0.
        activityInfo.actTypeId = json.optInt(StringCodec.decode(new byte[]{}, 110));
        activityInfo.sceneTypeId = json.optInt(StringDecoder.decode(new byte[]{}, 175));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ActivityInfo activityInfo = (ActivityInfo) jsonModel;
        // A caller-supplied object is filled in place and returned; only a null argument gets a
        // fresh one.
        JSONObject result = json == null ? new JSONObject() : json;
        int actTypeId = activityInfo.actTypeId;
        // Zero is skipped: actTypeId 0 writes nothing and parsing that output restores 0, while
        // actTypeId 3 is written.
        if (actTypeId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 46), actTypeId);
        }
        int sceneTypeId = activityInfo.sceneTypeId;
        if (sceneTypeId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 228), sceneTypeId);
        }
        return result;
    }
}
