// Stand-in for the ad SDK's controller behind an ad's web page (SDK internal, not served): keeps the state that the
// JS bridge's handlers set and read (closed, shown count, playback, touch area); the ad's view and player are not rebuilt.
package com.bytedance.sdk.openadsdk.core;

import android.graphics.RectF;

import org.json.JSONObject;

public class AdInteractionController {
    public boolean closed;
    public boolean paused;
    public float playbackSpeed = 1f;
    public int count;
    public int refreshCount;
    public int notifyCount;
    public final RectF touchArea = new RectF();
    public int touchRegionId;

    public static class Message {
        public String type;
        public String apiName;
        public JSONObject params;
    }

    public void close() {
        closed = true;
    }

    public int getCount() {
        return count;
    }

    public JSONObject handleMessage(Message message, int source) {
        return new JSONObject();
    }

    public void onNotify() {
        notifyCount++;
    }

    public JSONObject getInfoJson() {
        JSONObject info = new JSONObject();
        try {
            info.put("count", count).put("closed", closed).put("paused", paused);
        } catch (org.json.JSONException ignored) {
            // keys are fixed and values plain: put does not fail here
        }
        return info;
    }

    public JSONObject getAdInfo() {
        return getInfoJson();
    }

    // 0 showing, 1 paused, 2 closed
    public int getState() {
        return closed ? 2 : paused ? 1 : 0;
    }

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public void pauseVideo() {
        paused = true;
    }

    public void resumeVideo() {
        paused = false;
    }

    public void refresh() {
        refreshCount++;
    }

    public void updateTouchArea(float x, float y, float width, float height, int regionId) {
        touchArea.set(x, y, x + width, y + height);
        touchRegionId = regionId;
    }
}
