// Stand-in for the ad SDK's device helper (not in the tree): the screen's size and density, as JSON.
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceHelper {
    public static JSONObject getScreenInfo() {
        JSONObject info = new JSONObject();
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return info;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
        } catch (JSONException ignored) {
        }
        return info;
    }
}
