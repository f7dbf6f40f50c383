// Stand-in for the missing part of the ad SDK: AppContextHolder, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AppContextHolder {
    // The app's context, handed over when the app starts the SDK (TTAdSdk.init).
    private static android.content.Context context;
    public static android.content.Context getContext() {
        return context;
    }
    public static void setContext(android.content.Context appContext) {
        context = appContext;
    }
    private static com.bytedance.sdk.openadsdk.core.AppContextHolder instance;
    public static synchronized com.bytedance.sdk.openadsdk.core.AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }
    // The configuration text the SDK's server sends; this stand-in has none.
    public String getConfigValue() {
        return null;
    }
    public String getBaseUrl() {
        return null;
    }
    public static com.bytedance.sdk.openadsdk.core.AppContextHolder get() {
        return null;
    }
    public int getDailyShowLimit() {
        return 0;
    }
    public boolean isBroadcastEnabled() {
        return false;
    }
    // The SDK's settings; with no settings server, nothing is loaded into them.
    private static final com.bytedance.sdk.openadsdk.core.settings2.AdSettings SETTINGS = new com.bytedance.sdk.openadsdk.core.settings2.AdSettings();
    public static com.bytedance.sdk.openadsdk.core.settings2.AdSettings getSettings() {
        return SETTINGS;
    }
    // The configuration the SDK's server sends, as JSON; this stand-in has none.
    public org.json.JSONObject getConfigJson() {
        return null;
    }
    public boolean isSwitchEnabled() {
        return false;
    }
}
