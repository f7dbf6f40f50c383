// Stand-in for the missing part of the ad SDK: AdBankConfig, a plain holder of an ad's bank mode. It sits here, not in
// stubs/, because it reads AdModel, which is still left out of the build; it moves to stubs/ once AdModel compiles.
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
