/*
 * Reads and writes the single integer status of VisibilityJsHandler.StatusInfo2 as JSON. parseJson
 * sets status from a decoded key with a default of 0, and toJson adds the key only for a non-zero
 * status.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.components.ad.reward.jshandler.VisibilityJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import guard.text.runtime.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class RewardStatusJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject json) {
        parseRewardStatus((VisibilityJsHandler.StatusInfo2) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject json) {
        return buildRewardStatusJson((VisibilityJsHandler.StatusInfo2) jsonModel, json);
    }

    private static void parseRewardStatus(final VisibilityJsHandler.StatusInfo2 statusInfo, final JSONObject json) {
        if (json == null) {
            return;
        }
        // An absent or non-numeric value sets status to 0 and replaces any earlier value.
        statusInfo.status = json.optInt(StringDecoder.decode(new byte[0], 215));
    }

    private static JSONObject buildRewardStatusJson(final VisibilityJsHandler.StatusInfo2 statusInfo, JSONObject json) {
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        // For example, a status of 1 writes one key, while a status of 0 leaves the result empty
        // or as it was passed in.
        if (statusInfo.status != 0) {
            JsonUtils.putValue(result, TextDecoder.decodeText(new byte[0], 94), statusInfo.status);
        }
        return result;
    }
}
