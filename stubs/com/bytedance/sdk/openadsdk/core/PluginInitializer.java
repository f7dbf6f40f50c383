// Stand-in for the missing part of the ad SDK: PluginInitializer, the loader that starts the ad plugin once with its
// values and the host's callback (the plugin itself is not rebuilt).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.bridge.FunctionBridge;

public interface PluginInitializer {
    boolean isInitialized();

    void initialize(Context context, PluginValueSet values, FunctionBridge callback);
}
