// Stand-in for the missing part of the ad SDK: AdMeta, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.settings;

public interface AdMeta {
    default com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig getDisplayConfig() {
        return null;
    }
}
