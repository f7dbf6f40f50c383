// Stand-in for the plugin framework's host settings (not served; the plugin host is not rebuilt): no host registers a
// manifest decoder or hands in plugin dependencies.
package com.bytedance.pangle;

import org.json.JSONObject;

import java.util.Map;

public class PluginConfigs {
    private static final PluginConfigs INSTANCE = new PluginConfigs();

    public static PluginConfigs getInstance() {
        return INSTANCE;
    }

    public ZeusPluginDecodeCallback getDecodeCallback() {
        return null;
    }

    public Map<String, JSONObject> getPluginDependencies() {
        return null;
    }
}
