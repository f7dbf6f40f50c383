/*
 * Converts an AdInfo.AdBannerInfo to and from a JSONObject through the JsonParser2 pair parseJson
 * and toJson, each of which casts the model and hands off to a private static reader or writer.
 * Reading copies two int fields and one boolean out of the object. Writing adds only the fields
 * that differ from their Java defaults, into the given object or a new one when none is passed.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import guard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONObject;

public final class AdBannerInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel subtype is passed in; the same
        // holds for toJson.
        readAdBanner((AdInfo.AdBannerInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeAdBanner((AdInfo.AdBannerInfo) jsonModel, json);
    }

    /**
     * A null json leaves every field unchanged; for a non-null json, optInt yields 0 and
     * optBoolean false when a key is missing or not convertible, so absent keys reset the fields
     * to those defaults.
     */
    private static void readAdBanner(AdInfo.AdBannerInfo adBannerInfo, JSONObject json) {
        if (json != null) {
            adBannerInfo.videoSoundType = json.optInt(TextDecoder.decode(new byte[0], 54));
            adBannerInfo.videoAutoPlayType = json.optInt(StringDecoder.decode(new byte[0], 95));
            adBannerInfo.isSupportCarousel = json.optBoolean(TextDecoder.decode(new byte[0], 42));
        }
    }

    private static JSONObject writeAdBanner(AdInfo.AdBannerInfo adBannerInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int videoSoundType = adBannerInfo.videoSoundType;
        // Zero is skipped: a videoSoundType of 0 adds no key while 2 adds one, and a missing key
        // reads as 0 through optInt.
        if (videoSoundType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 83), videoSoundType);
        }
        int videoAutoPlayType = adBannerInfo.videoAutoPlayType;
        if (videoAutoPlayType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], 118), videoAutoPlayType);
        }
        boolean isSupportCarousel = adBannerInfo.isSupportCarousel;
        if (isSupportCarousel) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[0], 63), isSupportCarousel);
        }
        return json;
    }
}
