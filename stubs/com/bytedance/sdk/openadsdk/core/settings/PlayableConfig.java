// Stand-in for the missing part of the ad SDK: PlayableConfig, a plain holder of an ad's playable flag and style.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class PlayableConfig {
    private boolean playable;
    private int style;

    public static boolean isPlayable(AdModel ad) {
        PlayableConfig config = ad.getPlayableConfig();
        return config != null && config.playable;
    }

    public static int getPlayableStyle(AdModel ad) {
        PlayableConfig config = ad.getPlayableConfig();
        return config == null ? 0 : config.style;
    }

    public void writeTo(JSONObject json) {
    }
}
