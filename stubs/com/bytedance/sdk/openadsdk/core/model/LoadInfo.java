// Stand-in for the missing part of the ad SDK: LoadInfo, whether the network client's load tracking is on.
package com.bytedance.sdk.openadsdk.core.model;

public class LoadInfo {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
