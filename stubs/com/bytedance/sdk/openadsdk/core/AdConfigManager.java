// Stand-in for the ad SDK's config manager (not in the tree): with no SDK server, there is no SDK info.
package com.bytedance.sdk.openadsdk.core;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getSdkInfo() {
        return null;
    }
    // The SDK server's configuration; with no SDK server there is none, and nothing to refresh or send to.
    public void refresh() {
    }

    public String getConfigJson() {
        return null;
    }

    public String getConfigValue() {
        return null;
    }

    public static void sendEvent(String url, org.json.JSONObject params) {
    }
    public String getConfigKey() {
        return null;
    }
    public String getConfigVersion() {
        return null;
    }
    // What the SDK server gives the crash reports; with no SDK server, none.
    public String getDefaultAppId() {
        return null;
    }
    public String getDeviceId() {
        return null;
    }
    public String getVersionInfo() {
        return null;
    }
    public String getReportToken() {
        return null;
    }
}
