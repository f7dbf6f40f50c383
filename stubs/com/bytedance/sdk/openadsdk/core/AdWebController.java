// Stand-in for the ad SDK's controller of an ad's web page (SDK internal, not served): holds the ad and the state
// that the JS bridge's handlers set (paused, shown count, last event); loading more ads goes to the ad service,
// which is not rebuilt and answers no fill.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class AdWebController {
    private final AdModel adModel;
    public boolean paused;
    public int count;
    public JSONObject lastEvent;

    public AdWebController(AdModel adModel) {
        this.adModel = adModel;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public void pauseAd() {
        paused = true;
    }

    public void resumeAd() {
        paused = false;
    }

    public void applyCount(int count) {
        this.count = count;
    }

    public void handleEvent(JSONObject event) {
        lastEvent = event;
    }

    public JSONObject getAdInfo() {
        return adModel == null ? new JSONObject() : adModel.getRawJsonObject();
    }

    public JSONObject getSdkInfo() {
        return adModel == null ? new JSONObject() : adModel.getSdkJson();
    }

    public void loadAd(JSONObject request, AdLoadListener listener) {
        listener.onLoaded(false, Collections.<AdModel>emptyList(), false);
    }

    public static JSONArray toJsonArray(List<AdModel> models) {
        JSONArray array = new JSONArray();
        if (models != null) {
            for (AdModel model : models) {
                array.put(model.getRawJsonObject());
            }
        }
        return array;
    }
}
