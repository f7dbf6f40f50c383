// Stand-in for the missing part of the ad SDK: AdResponse, the ads one ad request answered with; it writes itself as
// JSON for the splash cache (AdResponseParser reads it back).
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    public static final String KEY_ADS = "ads";
    private final List<AdModel> ads = new ArrayList<>();

    public List<AdModel> getAds() {
        return ads;
    }

    // The first ad of the response, or null.
    public AdModel getAdModel() {
        return ads.isEmpty() ? null : ads.get(0);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        for (AdModel ad : ads) {
            array.put(ad.toJson());
        }
        try {
            json.put(KEY_ADS, array);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
