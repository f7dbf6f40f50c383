// Stand-in for the ad SDK's preload controller type (SDK internal, not in the tree): what a page's bridge holds of
// the manager that keeps the download controllers of the ads its page shows.
package com.bytedance.sdk.openadsdk.core.preload2;

import android.content.Context;

import org.json.JSONObject;

public interface AdLoadController {
    void release();

    void flush();

    void handleEvent(JSONObject params);

    void pauseAll();

    void setPaused(boolean paused);

    void preload(Context context, JSONObject params, String slotId, int scene, boolean isVideo, boolean isFloating);

    void load(Context context, JSONObject params, String secId, String slotId);

    void dismiss(JSONObject params);

    void setPreloadEnabled(boolean enabled);

    void setLoaderMuted(String id, boolean muted);
}
