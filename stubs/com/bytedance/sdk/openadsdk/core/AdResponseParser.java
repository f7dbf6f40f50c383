// Stand-in for the missing part of the ad SDK: AdResponseParser, which reads back an ad response that AdResponse.toJson
// wrote; each ad is read by AdModelParser.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseParser {
    public static class Result {
        public final AdResponse response = new AdResponse();

        public static Result parse(JSONObject json) {
            Result result = new Result();
            JSONArray ads = json == null ? null : json.optJSONArray(AdResponse.KEY_ADS);
            for (int i = 0; ads != null && i < ads.length(); i++) {
                AdModel ad = AdModelParser.parse(ads.optJSONObject(i));
                if (ad != null) {
                    result.response.getAds().add(ad);
                }
            }
            return result;
        }
    }
}
