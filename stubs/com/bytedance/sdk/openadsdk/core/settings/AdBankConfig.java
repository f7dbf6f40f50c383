// Stand-in for the missing part of the ad SDK: AdBankConfig, a plain holder of an ad's bank mode.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class AdBankConfig {
    private int mode;

    public static int getMode(AdModel ad) {
        AdBankConfig config = ad.getBankConfig();
        return config == null ? 0 : config.mode;
    }

    public void writeTo(JSONObject json) {
    }
}
