// Stand-in for the missing part of the ad SDK: HybridConfig, a plain holder of an ad's hybrid-view switches (image and
// video).
package com.bytedance.sdk.openadsdk.core.settings;

public class HybridConfig {
    private boolean imageEnabled;
    private boolean videoEnabled;

    public boolean isImageEnabled() {
        return imageEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }
}
