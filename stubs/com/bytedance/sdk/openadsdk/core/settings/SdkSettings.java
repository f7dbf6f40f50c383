// Stand-in for the missing part of the ad SDK: SdkSettings, the host's start switches for the SDK; this host turns none
// on.
package com.bytedance.sdk.openadsdk.core.settings;

public class SdkSettings {
    public boolean isPrivacyControlEnabled() {
        return false;
    }

    public boolean isMultiProcess() {
        return false;
    }
}
