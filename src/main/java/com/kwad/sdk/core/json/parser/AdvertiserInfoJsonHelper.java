/*
 * Converts an AdInfo.AdvertiserInfo model to and from a JSONObject for the JsonParser2 interface.
 * The overrides cast the generic model and hand it to private static workers, so the class holds
 * no state between calls. Parsing replaces every field using the opt defaults and turns the text
 * "null" into "". Serialising writes only fields with non-default values, into either the caller's
 * object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.strings.runtime.codec.text.StringDecoder;

import org.json.JSONObject;

public final class AdvertiserInfoJsonHelper implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any model that is not an AdInfo.AdvertiserInfo.
        parseFromJson((AdInfo.AdvertiserInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdvertiserInfo) jsonModel, json);
    }

    /**
     * Does nothing on a null object. Otherwise it assigns all ten fields, so no value from an
     * earlier parse survives, even when its key is now absent.
     */
    private static void parseFromJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json != null) {
            // optLong returns 0 for an absent key, so an advertiser without an id reads as userId
            // 0.
            advertiserInfo.userId = json.optLong(StringDecoder.decode(new byte[]{}, 101));
            advertiserInfo.userName = json.optString(StringDecoder.decode(new byte[]{}, 93));
            // optString yields the text "null" for a JSON null
            if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
                advertiserInfo.userName = "";
            }
            advertiserInfo.rawUserName = json.optString(StringDecoder.decode(new byte[]{}, 215));
            if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
                advertiserInfo.rawUserName = "";
            }
            advertiserInfo.userGender = json.optString(KeyDecoder.decode(new byte[]{}, 224));
            if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
                advertiserInfo.userGender = "";
            }
            advertiserInfo.portraitUrl = json.optString(KeyDecoder.decode(new byte[]{}, 77));
            if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
                advertiserInfo.portraitUrl = "";
            }
            advertiserInfo.adAuthorText = json.optString(StringDecoder.decode(new byte[]{}, 118));
            if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
                advertiserInfo.adAuthorText = "";
            }
            advertiserInfo.authorIconGuide = json.optString(KeyDecoder.decode(new byte[]{}, 31));
            if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
                advertiserInfo.authorIconGuide = "";
            }
            // optBoolean returns false when the key is absent. fansCount is read with optInt,
            // which narrows the JSON number to an int.
            advertiserInfo.followed = json.optBoolean(KeyDecoder.decode(new byte[]{}, 38));
            advertiserInfo.fansCount = json.optInt(KeyDecoder.decode(new byte[]{}, 246));
            advertiserInfo.brief = json.optString(StringDecoder.decode(new byte[]{}, 50));
            if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
                advertiserInfo.brief = "";
            }
        }
    }

    private static JSONObject toJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        // A null argument yields a new object, and a non-null one is extended in place and
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when it differs from its default: userId 0, a null or ""
        // string, and followed false are all left out. An advertiser with only userName "a" set
        // therefore yields an object with one key.
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 191), advertiserInfo.userId);
        }
        String userName = advertiserInfo.userName;
        if (userName != null && !userName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 241), advertiserInfo.userName);
        }
        String rawUserName = advertiserInfo.rawUserName;
        if (rawUserName != null && !rawUserName.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 38), advertiserInfo.rawUserName);
        }
        String userGender = advertiserInfo.userGender;
        if (userGender != null && !userGender.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 83), advertiserInfo.userGender);
        }
        String portraitUrl = advertiserInfo.portraitUrl;
        if (portraitUrl != null && !portraitUrl.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 186), advertiserInfo.portraitUrl);
        }
        String adAuthorText = advertiserInfo.adAuthorText;
        if (adAuthorText != null && !adAuthorText.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 214), advertiserInfo.adAuthorText);
        }
        String authorIconGuide = advertiserInfo.authorIconGuide;
        if (authorIconGuide != null && !authorIconGuide.equals("")) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 195), advertiserInfo.authorIconGuide);
        }
        // Only true is written, so a false follow state produces no key at all rather than an
        // explicit false.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), advertiserInfo.followed);
        }
        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(json, KeyDecoder.decode(new byte[]{}, 202), advertiserInfo.fansCount);
        }
        String brief = advertiserInfo.brief;
        if (brief != null && !brief.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 177), advertiserInfo.brief);
        }
        return json;
    }
}
