// Stand-in for the ad SDK's live-room service (the live plugin is not served and not rebuilt): no live room is ever
// ready, so each check answers that it did not handle the ad (0) and the state stays 0; live ads are told by the ad.
package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.live.deeplink2.LiveCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.crash.AdTypeInfo;

import java.util.Map;

import org.json.JSONObject;

public class AdLiveChecker {
    private static final AdLiveChecker INSTANCE = new AdLiveChecker();
    private volatile int state;
    private volatile String liveUrl;

    public static AdLiveChecker getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public int getLiveState() {
        return state;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public boolean isLiveAd(AdModel ad) {
        return ad != null && ad.isLive();
    }

    // 0: the live service did not take the request.
    public int request(com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback callback, boolean useCache) {
        return state;
    }

    public int check(String liveRoomId) {
        return state;
    }

    public int check(AdModel ad, LiveCallback callback, String slotId) {
        return state;
    }

    public int check(Context context, AdModel ad, Map<String, Object> params) {
        return state;
    }

    public int checkState(AdModel ad) {
        return state;
    }

    // Nothing is sent or updated: there is no live service.
    public void report(String event, AdModel ad, long duration) {
    }

    public void refresh() {
    }

    public void start() {
    }

    public void update(AdTypeInfo info) {
    }

    public void onAdClicked(AdModel ad) {
    }

    // With no live room there are no room params to put into the maps.
    public void fillLiveParams(View view, JSONObject liveInfo, Map<String, Object> params, Map<String, Object> extra) {
    }
}
