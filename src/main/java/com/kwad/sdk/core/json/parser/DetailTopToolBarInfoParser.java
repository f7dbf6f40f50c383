/*
 * Reads and writes the top toolbar settings of the play-detail info, which are two longs, one int
 * and three strings. Parsing uses optLong, optInt and optString, and maps the text "null" in any
 * string to an empty string. Serializing adds each number only when it is non-zero and each string
 * only when it is non-null and non-empty. Every value goes into the same object that is returned:
 * the supplied JSONObject, or a new one when none is given.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class DetailTopToolBarInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) model, json);
    }

    private static void parseJson(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject json) {
        AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo info = detailTopToolBarInfo;
        // A null source leaves every field unchanged.
        if (json == null) {
            return;
        }
        // optLong gives 0 for a missing or non-numeric value.
        info.callButtonShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 4));
        info.callButtonDescription = json.optString(StringCipher.decode(new byte[]{}, 76));
        if (JSONObject.NULL.toString().equals(info.callButtonDescription)) {
            info.callButtonDescription = "";
        }
        info.rewardIconUrl = json.optString(StringCipher.decode(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(info.rewardIconUrl)) {
            info.rewardIconUrl = "";
        }
        info.rewardCallDescription = json.optString(StringCipher.decode(new byte[]{}, 4));
        if (JSONObject.NULL.toString().equals(info.rewardCallDescription)) {
            info.rewardCallDescription = "";
        }
        info.style = json.optInt(StringCipher.decode(new byte[]{}, 154));
        // Read as a long, so a value beyond int range, such as 3000000000, is kept whole.
        info.maxTimeOut = json.optLong(StringCipher.decode(new byte[]{}, 36));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject json) {
        JSONObject result;
        // Set to "" in both branches below, then used as the comparison value for
        // rewardCallDescription, so that string follows the same null-or-empty rule as the other
        // two.
        String empty;
        AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo info = detailTopToolBarInfo;
        JSONObject target = json;
        if (target == null) {
            target = new JSONObject();
        }
        if (info.callButtonShowTime != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 51), info.callButtonShowTime);
        }
        // result is the same object as target in both branches; the branches differ only in
        // whether the description is written.
        if (info.callButtonDescription == null || info.callButtonDescription.equals("")) {
            result = target;
        } else {
            result = target;
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 138), info.callButtonDescription);
        }
        if (info.rewardIconUrl == null || info.rewardIconUrl.equals("")) {
            empty = "";
        } else {
            empty = "";
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 195), info.rewardIconUrl);
        }
        if (info.rewardCallDescription != null && !info.rewardCallDescription.equals(empty)) {
            JsonUtils.putValue(result, StringCipher.decode(new byte[]{}, 47), info.rewardCallDescription);
        }
        if (info.style != 0) {
            JsonUtils.putValue(result, StringCipher.decode(new byte[]{}, 202), info.style);
        }
        // A maxTimeOut of 0 is treated as unset and left out, like the other numbers.
        if (info.maxTimeOut != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 248), info.maxTimeOut);
        }
        return result;
    }
}
