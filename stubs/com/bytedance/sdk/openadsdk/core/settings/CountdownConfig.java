// Stand-in for the ad SDK's countdown config of an ad (SDK internal, not served): whether the ad's template drives its
// own countdown; no parser gives an ad that config, so none does.
package com.bytedance.sdk.openadsdk.core.settings;

public class CountdownConfig {
    public static boolean isControllerEnabled(AdModel adModel) {
        return false;
    }
}
