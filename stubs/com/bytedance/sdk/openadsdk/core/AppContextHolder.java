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
        return getInstance();
    }
    public int getDailyShowLimit() {
        return 0;
    }
    // No image size limit is set (0: images load at their own size).
    public int getImageSizeLimit() {
        return 0;
    }
    // The web cache's modes from the settings server; with none, each is 0 (fetch in the background, cache no
    // video, no network limit, dispatch to the plain handler).
    public int getSyncMode() {
        return 0;
    }
    public int getVideoCacheMode() {
        return 0;
    }
    public int getNetworkLimitMode() {
        return 0;
    }
    public int getDispatchMode() {
        return 0;
    }
    public boolean isBroadcastEnabled() {
        return false;
    }
    // Whether a splash ad tells its listener of each show, not only the first; with no settings server, only the first.
    public boolean isRepeatShowCallbackEnabled() {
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
    // The host's switches and lists for the SDK; this host sets none.
    public org.json.JSONObject getAdModeConfig() {
        return null;
    }
    public boolean isDeviceInfoEnabled() {
        return false;
    }
    public java.util.Set<String> getAllowedSchemes() {
        return java.util.Collections.emptySet();
    }
    public org.json.JSONObject getExtraJson() {
        return null;
    }
    public boolean isEnabled(String name) {
        return false;
    }
    public boolean isEnabledFor(String slot) {
        return false;
    }
    // The settings server is not rebuilt: it holds no info for any tag and ad type.
    public String getInfo(String tag, int adType) {
        return null;
    }
    // Writes nothing out: this stand-in keeps nothing pending.
    public void flush() {
    }
    // The services the host registers by id; this host registers none.
    public static Object getService(int id) {
        return null;
    }
    private static final com.bytedance.sdk.openadsdk.core.settings.SdkSettings SDK_SETTINGS = new com.bytedance.sdk.openadsdk.core.settings.SdkSettings();
    public static com.bytedance.sdk.openadsdk.core.settings.SdkSettings getSdkSettings() {
        return SDK_SETTINGS;
    }
    // The SDK's ad request service; the ad service is not rebuilt, so every load answers "no ad" (the public API
    // stand-in's code) and nothing is preloaded.
    private static final AdResponseListener AD_LOADER = new AdResponseListener() {
        @Override
        public void loadAd(com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo extraInfo,
                com.bytedance.sdk.openadsdk.core.settings.TrackingEvent event, int adType, LoadCallback callback) {
            if (callback != null) {
                callback.onError(com.bytedance.sdk.openadsdk.TTAdNative.NO_AD, com.bytedance.sdk.openadsdk.TTAdNative.NO_AD_MESSAGE,
                        new com.bytedance.sdk.openadsdk.core.settings.AdEventInfo());
            }
        }

        @Override
        public void preload(com.bytedance.sdk.openadsdk.core.settings.AdModel ad, String uuid) {
        }

        @Override
        public com.bytedance.sdk.openadsdk.core.settings.AdInfo2 fetchAdInfo(
                com.bytedance.sdk.openadsdk.core.settings.AdModel ad, String tag) {
            return null;
        }

        // Nothing is preloaded, so no material is in the cache.
        @Override
        public void checkPreloadCache(String materialId, String rawJson, Timed checker) {
            if (checker != null) {
                checker.onResult(false, 0, 0);
            }
        }
    };
    // The splash preload cache switch of the settings server, which doesn't answer: off.
    public boolean isSplashCacheEnabled() {
        return false;
    }
    public static AdResponseListener getAdLoader() {
        return AD_LOADER;
    }
    // The ad service's deep-link load; with no service behind it, it answers "no ad".
    public void loadDeepLink(com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo material, String slotId, String rawJson,
            AdResponseListener.Callback<org.json.JSONObject> callback, int type, long timeoutMillis) {
        if (callback != null) {
            callback.onError(com.bytedance.sdk.openadsdk.TTAdNative.NO_AD, com.bytedance.sdk.openadsdk.TTAdNative.NO_AD_MESSAGE);
        }
    }
    // The SDK's dislike feedback; the ad service is not rebuilt, so nothing is sent.
    private static final DislikeReporter DISLIKE_REPORTER = new DislikeReporter();
    public static DislikeReporter getDislikeReporter() {
        return DISLIKE_REPORTER;
    }
    public static class DislikeReporter {
        public void report(com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup group,
                java.util.List<com.bytedance.sdk.openadsdk.feedback.dislike.base.DislikeEntry> items) {
        }
    }
    // The server's switches for the device level checks; with no settings server both are off.
    public boolean isLevelEvalEnabled() {
        return false;
    }
    public boolean isRemoteLevelEnabled() {
        return false;
    }
    // Sends a tracking URL; the ad service is not rebuilt, so nothing is sent.
    public void requestUrl(String url) {
    }
    // The SDK server's template for a kind of ad; with no settings server there is none.
    public com.bytedance.sdk.component.adexpress.vf.model.TemplateData getConfig(int kind) {
        return null;
    }
    public static AdSdkManager getSdkManager() {
        return AdSdkManager.getInstance();
    }
    // The white-screen check the SDK's server configures; with no settings server there is none.
    public com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector getWhiteScreenDetector() {
        return null;
    }
    // Asks the SDK's page server for a page's config; that server is not rebuilt, so no config comes back.
    public void requestPageConfig(org.json.JSONObject request,
            com.bytedance.sdk.openadsdk.core.cache.page.BaseRewardPage<com.bytedance.sdk.openadsdk.core.cache.page.PageConfig> callback) {
    }
    // Whether the settings use the device-check library's cipher; it is not had, so no.
    public boolean isArmorEnabled() {
        return false;
    }
    // Asks the ad service for a deep link; with no service behind it, it answers "no ad".
    public void requestDeepLink(org.json.JSONObject request,
            AdResponseListener.Callback<com.bytedance.sdk.component.client.DownloadResponse> callback) {
        if (callback != null) {
            callback.onError(com.bytedance.sdk.openadsdk.TTAdNative.NO_AD, com.bytedance.sdk.openadsdk.TTAdNative.NO_AD_MESSAGE);
        }
    }
    // Asks the ad service to check a reward session; with no service behind it, it answers "no ad".
    public void requestAd(org.json.JSONObject request, AdResponseListener.Callback<AdResponse.Result> callback) {
        if (callback != null) {
            callback.onError(com.bytedance.sdk.openadsdk.TTAdNative.NO_AD, com.bytedance.sdk.openadsdk.TTAdNative.NO_AD_MESSAGE);
        }
    }
    // The SDK's plug-in is not rebuilt: it is never ready.
    // The settings server's crash-report switches and report limit; with no server, none is set.
    public int getCrashSwitchFlags() {
        return 0;
    }
    public boolean isCrashFlushEnabled() {
        return false;
    }
    public String getReportLimitConfig() {
        return null;
    }
    public boolean isPluginReady() {
        return false;
    }
    // The ad service's download record of an ad's item; with no service there is none.
    public com.bytedance.sdk.openadsdk.core.settings.AdInfo2 loadDownloadInfo(com.bytedance.sdk.openadsdk.core.settings.AdModel ad, String itemId) {
        return null;
    }
}
