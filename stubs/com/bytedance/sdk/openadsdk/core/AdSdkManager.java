// Stand-in for the missing part of the ad SDK: AdSdkManager, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AdSdkManager {
    private static com.bytedance.sdk.openadsdk.core.AdSdkManager instance;
    public static synchronized com.bytedance.sdk.openadsdk.core.AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }
    // Counts the page's bridge calls and settings syncs asked for; the SDK's settings server is not rebuilt.
    public int bridgeCalls;
    public int configSyncs;
    public void notifyBridgeCall() {
        bridgeCalls++;
    }
    public void syncConfig() {
        configSyncs++;
    }
    // The SDK's settings server is not rebuilt: it allows a page no playback control.
    public boolean isPlayAllowed(android.content.Context context) {
        return false;
    }
    public boolean isStopAllowed(android.content.Context context) {
        return false;
    }
    public int getPlayMode() {
        return 0;
    }
    // The host that this stand-in replaces offers neither of these two ad forms.
    public boolean isAdType4Supported(android.content.Context context) {
        return false;
    }
    public boolean isAdType7Supported(android.content.Context context) {
        return false;
    }
    // The extra data the host hands the SDK at start; this stand-in is handed none.
    public String getExtraString() {
        return null;
    }
    public java.util.Map<String, Object> getConfigJson() {
        return null;
    }
    public static com.bytedance.sdk.openadsdk.core.AdSdkManager get() {
        return null;
    }
    public boolean isDebug() {
        return false;
    }
    public boolean isFeatureEnabled() {
        return false;
    }
    // The host hands in no bridge functions here: there is none for any id.
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getBridgeFunction(int id) {
        return null;
    }
    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    // The SDK's start configuration: the host sets no user id here.
    public static class Config {
        public String getUserId() {
            return null;
        }

        public boolean isUserIdEnabled() {
            return false;
        }

        // The host hands in no start state or flag here.
        public int getSdkState() {
            return 0;
        }

        public int getSdkFlag() {
            return 0;
        }

        // The start settings the host gave: none set here.
        private final com.bytedance.sdk.openadsdk.bridge.model.values.AdConfigResult configResult =
                new com.bytedance.sdk.openadsdk.bridge.model.values.AdConfigResult();

        public com.bytedance.sdk.openadsdk.bridge.model.values.AdConfigResult getConfigResult() {
            return configResult;
        }
    }
}
