// Stand-in for the ad SDK's small request library (SDK internal, not served): the network settings that the settings
// server hands it.
package com.bytedance.sdk.component.net.config;

import org.json.JSONObject;

public class NetConfig {
    public static final NetConfig instance = new NetConfig();

    private volatile JSONObject settings = new JSONObject();

    public void update(JSONObject settings) {
        if (settings != null) {
            this.settings = settings;
        }
    }

    public JSONObject getSettings() {
        return settings;
    }
}
