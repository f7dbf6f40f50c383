// Stand-in for the ad SDK's pending download result (SDK internal, not in the tree): whether it holds back the engine's events.
package com.bytedance.sdk.openadsdk.core.download;

public class DownloadResult {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
