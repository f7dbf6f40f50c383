/*
 * Maps three integer display settings of the play-detail common info to and from JSON through
 * JsonParser2. Parsing reads each setting with optInt, so a missing or non-numeric value becomes
 * 0. Serializing writes each setting only when it is non-zero, into the given JSONObject or a new
 * one, and returns that object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import stringguard.runtime.codec.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class DetailCommonInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) model, json);
    }

    private static void parseJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        AdStyleInfo.PlayDetailInfo.DetailCommonInfo info = detailCommonInfo;
        // A null source returns without touching the three fields.
        if (json == null) {
            return;
        }
        // optInt also converts numeric strings and truncates decimals, so "5" and 5.9 both give 5.
        info.middleEndcardShowTime = json.optInt(StringDecoder.decode(new byte[]{}, 235));
        info.rewardFullClickSwitch = json.optInt(StringCipher.decode(new byte[]{}, 72));
        info.rewardInteractionType = json.optInt(StringCipher.decode(new byte[]{}, 42));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject json) {
        AdStyleInfo.PlayDetailInfo.DetailCommonInfo info = detailCommonInfo;
        JSONObject target = json;
        if (target == null) {
            target = new JSONObject();
        }
        // Zero means unset: settings equal to 0 are left out, so the output holds only those that
        // carry a value.
        if (info.middleEndcardShowTime != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 133), info.middleEndcardShowTime);
        }
        if (info.rewardFullClickSwitch != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 100), info.rewardFullClickSwitch);
        }
        if (info.rewardInteractionType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode(new byte[]{}, 171), info.rewardInteractionType);
        }
        return target;
    }
}
