// Stand-in for the ad SDK's live-room handler base (not in the tree; the live plug-in is not served and not rebuilt):
// it keeps the plug-in's call function, extra JSON and session, tells live ads and their prices, and leaves each live
// call to the handlers that extend it.
package com.bytedance.sdk.openadsdk.core.live.deeplink2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.live.listener.ResultListener;
import com.bytedance.sdk.openadsdk.core.live.reward.BaseRewardPage;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.crash.AdTypeInfo;

import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class BaseDeepLinkHandler {
    protected volatile Function<SparseArray<Object>, Object> callback;
    protected JSONObject extraJson;
    protected String sessionKey;

    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }

    public boolean canHandle(AdModel ad) {
        return ad != null && ad.isLive();
    }

    // The ad's price, 0 when it has none.
    public long getPrice(AdModel ad) {
        if (ad == null || TextUtils.isEmpty(ad.getPrice())) {
            return 0;
        }
        try {
            return Long.parseLong(ad.getPrice().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // A live ad opens its room directly when it carries a deep link.
    public boolean isDirectOpen(AdModel ad, int mode) {
        ClickExtra extra = ad == null ? null : ad.getClickExtra();
        return extra != null && !TextUtils.isEmpty(extra.getDeepLinkUrl());
    }

    // The live plug-in's own opener is not rebuilt: 0 leaves the deep link to the program's handler.
    public int openDeepLink(AdModel ad) {
        return 0;
    }

    // The SDK's report server is not rebuilt: the open result goes nowhere.
    public void reportOpenResult(AdModel ad, String url, int adType, int state, int result) {
    }

    // The ad's raw extra JSON with the given params put over it, "" when both are empty.
    public String mergeJsonParams(AdModel ad, String rawJson, Map<String, Object> params) {
        JSONObject json;
        try {
            json = TextUtils.isEmpty(rawJson) ? new JSONObject() : new JSONObject(rawJson);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            return rawJson == null ? "" : rawJson;
        }
        return json.length() == 0 ? "" : json.toString();
    }

    // The live calls below are the handlers' own; one that a handler does not take is not handled (-1, false, null).
    public int getRewardState(AdModel ad) {
        return -1;
    }

    public int getLiveState() {
        return -1;
    }

    public JSONObject getExtra() {
        return extraJson;
    }

    public String getSessionId() {
        return sessionKey;
    }

    public boolean isLiveReady() {
        return false;
    }

    public int startLive(Context context, AdModel ad, Map<String, Object> params) {
        return -1;
    }

    public int getPlayStatus() {
        return -1;
    }

    public boolean isAvailable(AdModel ad) {
        return false;
    }

    public void onEvent(String event, AdModel ad, long eventValue) {
    }

    public void onDestroy() {
    }

    public int reportFailure(AdModel ad, LiveCallback liveCallback, String source) {
        return -1;
    }

    public boolean isSupported() {
        return false;
    }

    public int preload(Context context, AdModel ad, Map<String, Object> params) {
        return -1;
    }

    public int handleAction(String action) {
        return -1;
    }

    public void onMediaState(String name, boolean enabled) {
    }

    public int setPlayerState(BaseRewardPage page, boolean enabled) {
        return -1;
    }

    public void setListener(AdTypeInfo adTypeInfo) {
    }

    public void onUrlChanged(String url) {
    }

    public String getVersion() {
        return null;
    }

    public boolean canLaunch(AdModel ad) {
        return false;
    }

    public int verifyAccount(String auth) {
        return -1;
    }

    public int sendCallback(ResultListener listener, boolean arg) {
        return -1;
    }

    public void notifyStatus(String eventName, boolean statusFlag) {
    }

    @Deprecated
    public int legacyStatus(AdModel ad) {
        return -1;
    }

    public int handleUnsupported(AdModel ad, LiveCallback callback, String fallback) {
        return -1;
    }

    public boolean isEnabled() {
        return false;
    }

    public int open(Context context, AdModel ad, Map<String, Object> params) {
        return -1;
    }

    public int checkPrecondition(Context context, AdModel ad, Map<String, Object> params) {
        return -1;
    }

    // 0: the handler's default way of launching the live room.
    public int getLaunchMode() {
        return 0;
    }

    // Nothing is fetched ahead for an ad here: the live plug-in is not rebuilt.
    public void onAdReceived(AdModel ad) {
    }

    // The live plug-in was never loaded (-1), and there is nothing to tell it.
    public long getLoadTime() {
        return -1;
    }

    public void notifySdk() {
    }
}
