/*
 * Moves a ThirdPartyUserInfo's three text fields and two int fields between the model and a
 * JSONObject. toJson adds only non-default values to the given object, or to a new one. parseJson
 * replaces all five fields, falling back to "" and 0 for absent keys, and does nothing when json
 * is null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.ThirdPartyUserInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.secondary.SecondaryStringDecoder;

import stringguard.runtime.core.decode.primary.PrimaryStringDecoder;

import org.json.JSONObject;

public final class ThirdPartyUserInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a different JsonModel subtype is passed.
        readFields((ThirdPartyUserInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((ThirdPartyUserInfo) jsonModel, json);
    }

    private static JSONObject writeFields(ThirdPartyUserInfo userInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String thirdPrimaryText = userInfo.thirdPrimaryText;
        // Both null and "" are skipped.
        if (!(thirdPrimaryText == null || thirdPrimaryText.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 206), userInfo.thirdPrimaryText);
        }
        String thirdSecondaryText = userInfo.thirdSecondaryText;
        if (!(thirdSecondaryText == null || thirdSecondaryText.equals(""))) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 50), userInfo.thirdSecondaryText);
        }
        int thirdAge = userInfo.thirdAge;
        // thirdAge and thirdGender treat 0 as unset, so once read back a 0 cannot be told apart
        // from an omitted key.
        if (thirdAge != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 157), thirdAge);
        }
        int thirdGender = userInfo.thirdGender;
        if (thirdGender != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 120), thirdGender);
        }
        String thirdInterest = userInfo.thirdInterest;
        if (!(thirdInterest == null || thirdInterest.equals(""))) {
            JsonUtils.putValue(json, PrimaryStringDecoder.decode(new byte[]{}, 200), userInfo.thirdInterest);
        }
        return json;
    }

    private static void readFields(ThirdPartyUserInfo userInfo, JSONObject json) {
        if (json != null) {
            userInfo.thirdPrimaryText = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 253));
            // optString returns a JSON null as "null". This resets it to "", and does the same to
            // a literal "null" string.
            if (JSONObject.NULL.toString().equals(userInfo.thirdPrimaryText)) {
                userInfo.thirdPrimaryText = "";
            }
            userInfo.thirdSecondaryText = json.optString(PrimaryStringDecoder.decode(new byte[]{}, 39));
            if (JSONObject.NULL.toString().equals(userInfo.thirdSecondaryText)) {
                userInfo.thirdSecondaryText = "";
            }
            // optInt turns numeric strings into numbers, so "30" becomes 30. Anything it cannot
            // convert falls back to 0.
            userInfo.thirdAge = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 183));
            userInfo.thirdGender = json.optInt(PrimaryStringDecoder.decode(new byte[]{}, 16));
            userInfo.thirdInterest = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 191));
            if (JSONObject.NULL.toString().equals(userInfo.thirdInterest)) {
                userInfo.thirdInterest = "";
            }
        }
    }

    /**
     * The parser has no fields, so any instance works the same as any other.
     */
    public ThirdPartyUserInfoParser() {
    }
}
