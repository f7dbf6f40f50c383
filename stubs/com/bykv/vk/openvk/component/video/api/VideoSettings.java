// Stand-in for the video engine's settings (the engine is not rebuilt): keeps the video config object of the settings.
package com.bykv.vk.openvk.component.video.api;

import org.json.JSONObject;

public class VideoSettings {
    private static volatile JSONObject config;

    public static void update(JSONObject settings) {
        config = settings;
    }
}
