// Stand-in for the missing part of the ad SDK: BaseSettings, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.device;

public class BaseSettings {
    public BaseSettings() {
    }
    public boolean isAvailable() {
        return false;
    }
    public com.bytedance.sdk.openadsdk.device.DisplayMode getDisplayMode() {
        return null;
    }
    public boolean isEnabled() {
        return false;
    }
}
