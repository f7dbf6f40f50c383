// Stand-in for the missing part of the ad SDK: AdToggleConfig, the plug-in service that the SDK looks up through
// AutoService. The plug-in host is not rebuilt: nothing hands one in.
package com.bytedance.sdk.openadsdk.core.plugin;

import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.openadsdk.core.dispatch.PluginFunction;

import org.json.JSONObject;

public interface AdToggleConfig {
    boolean isAvailable();

    void init(android.content.Context context, PluginFunction function);

    boolean isEnabled();

    void prepare();

    void invoke(String name, JSONObject data, PluginFunction callback);

    void dispatchEvent(String category, ResponseInfo info);

    // The callback that the plug-in calls with the values stored under this name.
    void register(String name, PluginFunction callback);
}
