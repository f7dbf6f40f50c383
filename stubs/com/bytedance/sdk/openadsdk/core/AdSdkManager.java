// Stand-in for the missing part of the ad SDK: AdSdkManager, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdSdkManager {
    public static com.bytedance.sdk.openadsdk.core.AdSdkManager getInstance() {
        return null;
    }
    public java.util.Map<String, Object> getConfigJson() {
        return null;
    }
    public static com.bytedance.sdk.openadsdk.core.AdSdkManager get() {
        return null;
    }
    public boolean isDebug() {
        return false;
    }
    public boolean isFeatureEnabled() {
        return false;
    }
}
