// Stand-in for the missing part of the ad SDK: PluginConfigProvider, with the members the tree's files use.
package com.bytedance.pangle;

public class PluginConfigProvider {
    private static com.bytedance.pangle.PluginConfigProvider instance;
    public static synchronized com.bytedance.pangle.PluginConfigProvider getInstance() {
        if (instance == null) {
            instance = new PluginConfigProvider();
        }
        return instance;
    }
    public java.util.Map<String, org.json.JSONObject> getConfigMap() {
        return null;
    }
}
