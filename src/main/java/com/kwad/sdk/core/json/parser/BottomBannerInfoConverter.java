/*
 * Reads and writes the two integer fields of AdMatrixInfo.BottomBannerInfo for the JsonParser2
 * interface, leaving zero values out when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import strings.encoded.runtime.decode.primary.StringDecoder;

import org.json.JSONObject;

public final class BottomBannerInfoConverter implements JsonParser2 {
    @Override // com.kwad.sdk.core.JsonParser2
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonParser2
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
    }

    private static void readFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        // A null object returns at once and leaves both fields as they were.
        if (json == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric value and truncates a number such as 2.9 to
        // 2.
        bottomBannerInfo.bannerSizeType = json.optInt(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 119));
        bottomBannerInfo.bannerAdType = json.optInt(com.strings.decode.secondary.StringDecoder.decode(new byte[]{}, 158));
    }

    private static JSONObject writeFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A 0 field is omitted, so size type 0 with ad type 3 writes only the ad type entry.
        int bannerSizeType = bottomBannerInfo.bannerSizeType;
        if (bannerSizeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 179), bannerSizeType);
        }
        int bannerAdType = bottomBannerInfo.bannerAdType;
        if (bannerAdType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), bannerAdType);
        }
        return json;
    }
}
