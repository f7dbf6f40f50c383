// Stand-in for the ad SDK's playable-page host (SDK internal, not served): what the page's sensor and action bridge
// asks of the page that shows a playable ad. The playable page is not rebuilt; nothing implements it here.
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface BridgeHost {
    Context getContext();

    BaseSettings getSettings();

    void sendEvent(String name, JSONObject data);

    void sendLog(String category, JSONObject extra);

    JSONObject getMeta();

    long getSdcard();

    int getBattery();

    int getStatus();

    int getOrientation();

    int getAccess();

    Map<String, String> getExtraInfo();

    String getDeviceId();

    String getUserId();

    JSONObject getPageInfo();

    JSONObject getViewInfo();

    JSONObject getPlayState();

    JSONObject getVideoInfo();

    JSONObject getDownloadInfo();

    JSONObject getExtraData();

    JSONObject getLayoutInfo();

    JSONObject queryState(JSONObject param);

    JSONObject processRequest(JSONObject param);

    void handleClick(JSONObject param);

    void handleOpen(JSONObject param);

    void handleShow(JSONObject param);

    void handleChange(JSONObject param);

    void handleRender(JSONObject param);

    void handleTrack(JSONObject param);

    void handleSend(JSONObject param);

    void handleCallback(JSONObject param);

    void close();

    void pause();

    void resume();

    void mute();

    void unmute();

    void replay();

    void finish();

    void reload();

    void dismiss();
}
