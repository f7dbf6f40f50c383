// Stand-in for the missing part of the ad SDK: PluginResult, a plug-in call's outcome and values (a value holder).
package com.bytedance.sdk.openadsdk.bridge;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class PluginResult {
    private final boolean success;
    private final PluginValueSet values;

    public PluginResult(boolean success, PluginValueSet values) {
        this.success = success;
        this.values = values;
    }

    public boolean isSuccess() {
        return success;
    }

    public PluginValueSet getValues() {
        return values;
    }
}
