// Stand-in for the ad SDK's plug-in event reporter (not in the tree): the SDK's report server is not rebuilt,
// so the events it is handed go nowhere.
package com.bytedance.sdk.openadsdk.core.reporting;

public class PluginReporter {
    private static final PluginReporter INSTANCE = new PluginReporter();

    public static PluginReporter getInstance() {
        return INSTANCE;
    }

    public void report(String category, String name, String value) {
    }
}
