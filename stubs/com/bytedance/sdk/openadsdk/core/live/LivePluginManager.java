// Stand-in for the ad SDK's live plug-in manager (SDK internal, not served): the live plug-in is not installed here,
// so there is no plug-in information.
package com.bytedance.sdk.openadsdk.core.live;

public class LivePluginManager {
    private static final LivePluginManager INSTANCE = new LivePluginManager();

    public static LivePluginManager getInstance() {
        return INSTANCE;
    }

    public String getPluginInfo() {
        return null;
    }
}
