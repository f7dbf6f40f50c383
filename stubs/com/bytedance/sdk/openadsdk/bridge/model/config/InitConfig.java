// Stand-in for the missing part of the ad SDK: InitConfig, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.bridge.model.config;

public interface InitConfig {
    default boolean isDebugCheckEnabled() {
        return false;
    }
}
