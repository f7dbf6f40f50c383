// Stand-in for the missing part of the ad SDK: PluginConfigProvider, with the members the tree's files use.
package com.bytedance.pangle;

public class PluginConfigProvider {
    public static com.bytedance.pangle.PluginConfigProvider getInstance() {
        return null;
    }
    public java.util.Map<String, org.json.JSONObject> getConfigMap() {
        return null;
    }
}
