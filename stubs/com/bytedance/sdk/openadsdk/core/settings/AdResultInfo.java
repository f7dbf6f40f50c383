// Stand-in for the missing part of the ad SDK: AdResultInfo, what the ad service answers of a reward session's check
// (whether the reward holds).
package com.bytedance.sdk.openadsdk.core.settings;

public class AdResultInfo {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
