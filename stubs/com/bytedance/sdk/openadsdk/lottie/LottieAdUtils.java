// Stand-in for the ad SDK's animated (Lottie) video helpers (not served; the animated renderer is not rebuilt): with
// no renderer, no ad plays as an animated video and none has an animation to load.
package com.bytedance.sdk.openadsdk.lottie;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONObject;

public class LottieAdUtils {
    public static boolean isUpieVideo(AdModel model) {
        return false;
    }

    public static boolean isUpieProxyVideo(AdModel model) {
        return false;
    }

    public static JSONObject getLottieConfig(AdModel model) {
        return null;
    }
}
