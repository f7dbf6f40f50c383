// Stand-in for the missing part of the ad SDK: AdConfigResult, the host's answer on what the SDK may collect, store and
// send (a value holder; nothing is allowed until the host sets it).
package com.bytedance.sdk.openadsdk.config.security.model;

public class AdConfigResult {
    public boolean collectAllowed;
    public boolean storageAllowed;
    public boolean networkAllowed;
    public boolean fullModeAllowed;
    public boolean extendedAllowed;

    public boolean isCollectAllowed() {
        return collectAllowed;
    }

    public boolean isStorageAllowed() {
        return storageAllowed;
    }

    public boolean isNetworkAllowed() {
        return networkAllowed;
    }

    public boolean isFullModeAllowed() {
        return fullModeAllowed;
    }

    public boolean isExtendedAllowed() {
        return extendedAllowed;
    }
}
