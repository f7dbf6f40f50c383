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
        return getInstance();
    }
    // The SDK's event queue is not rebuilt: nothing is held, so there is nothing to send.
    public void flush() {
    }
    // The live plug-in is not served: the host hands in no live provider.
    public Object getLiveProvider() {
        return null;
    }
    public android.app.Application getApplication() {
        android.content.Context context = AppContextHolder.getContext();
        return context instanceof android.app.Application ? (android.app.Application) context : null;
    }
    public String getSdkVersion() {
        return SdkVersion.getVersionName();
    }
    public boolean isDebug() {
        return false;
    }
    public boolean isFeatureEnabled() {
        return false;
    }
    // The host runs the SDK in its domestic mode here.
    public boolean isGlobalMode() {
        return false;
    }
    // The host hands in no bridge functions here: there is none for any id.
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getBridgeFunction(int id) {
        return null;
    }
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getLiveFunction() {
        return null;
    }
    // The host keeps no registry of the plug-ins' versions here.
    public void registerPlugin(String name, String appConfig, String version, Object extra) {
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

        // The host's switch of the SDK's extra page reports: off here.
        public boolean isEnabled() {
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

        // The host hands in no bridge function and no code id here.
        public java.util.function.Function<android.util.SparseArray<Object>, Object> getHostBridge() {
            return null;
        }

        public String getCodeId() {
            return null;
        }

        // The host asks for no Wi-Fi-only downloads here.
        public boolean isDownloadOnWifi() {
            return false;
        }
    }
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getBridgeFunction() {
        return null;
    }

    // The host's start settings. The host of this stand-in sets none: every switch is off and every value unset.
    public boolean isRestricted() { return false; }
    public boolean isDisabled() { return false; }
    public boolean isDebugHostEnabled() { return false; }
    // The debug host and its two domains, which the settings set only while the debug tools are on.
    private volatile String debugHost;
    private volatile String primaryDomain;
    private volatile String secondaryDomain;
    public String getDebugHost() { return debugHost; }
    public void setHost(String host) { debugHost = host; }
    public void setPrimaryDomain(String domain) { primaryDomain = domain; }
    public void setSecondaryDomain(String domain) { secondaryDomain = domain; }
    public Object getTestConfig() { return null; }
    public boolean isReportingDisabled() { return false; }
    public boolean isBltEnabled() { return false; }
    public boolean isLogEnabled() { return false; }
    public boolean isSensorReportEnabled() { return false; }
    public boolean isPersonalizedAllowed() { return false; }
    public boolean isAdModeEnabled() { return false; }
    public boolean isTestMode() { return false; }
    public boolean isWifiOnly() { return false; }
    public boolean isPersonalAdEnabled() { return false; }
    public boolean isRecommendEnabled() { return false; }
    public boolean isLiveAppId() { return false; }
    public boolean isIdentifierAllowed() { return false; }
    public boolean hasCustomIdentifier() { return false; }
    public boolean isDeviceInfoAllowed() { return false; }
    public boolean isNetworkInfoAllowed() { return false; }
    public boolean useAdIdentity() { return false; }
    public String getAppId() { return SdkVersion.APP_ID; }
    public String getUserData() { return null; }
    // The host's app info for the settings request; this host gives none.
    public org.json.JSONObject getAppInfo() { return null; }
    public String getDeviceId() { return null; }
    public int getThemeStatus() { return 0; }
    public int getSdkState() { return 0; }
    public float getDetectionLevel() { return 0f; }
    public int getRetryCount() { return 0; }
    public org.json.JSONObject getBuildParams() { return null; }
    public org.json.JSONObject getAppParams() { return null; }
    public org.json.JSONObject getExtraParams() { return null; }
    public com.bytedance.sdk.openadsdk.config.device.model.AdConfigResult getDeviceInfoConfig() {
        return new com.bytedance.sdk.openadsdk.config.device.model.AdConfigResult();
    }
    public com.bytedance.sdk.openadsdk.config.security.model.AdConfigResult getConfigResult() {
        return new com.bytedance.sdk.openadsdk.config.security.model.AdConfigResult();
    }

    private volatile boolean linkCheckSuppressed;
    public boolean isLinkCheckSuppressed() { return linkCheckSuppressed; }
    public void setLinkCheckSuppressed(boolean suppressed) { linkCheckSuppressed = suppressed; }

    private final PrivacyConfig privacyConfig = new PrivacyConfig();
    public PrivacyConfig getPrivacyConfig() { return privacyConfig; }

    // What the host lets the SDK read; this host sets no policy.
    public static class PrivacyConfig {
        public boolean isPackageQueryAllowed() { return false; }
        public int getLocationPolicy() { return 0; }
        public int getPhoneStatePolicy() { return 0; }
        public int getWifiStatePolicy() { return 0; }
        public int getStoragePolicy() { return 0; }
        public int getDeviceIdPolicy() { return 0; }
        public int getOaidPolicy() { return 0; }
        public int getAndroidIdPolicy() { return 0; }
        public java.util.Map<String, Object> getExtraPolicies() { return null; }
    }

    private final Monitor monitor = new Monitor();
    public Monitor getMonitor() { return monitor; }

    // The SDK's health monitor; the ad service is not rebuilt, so it has nothing to check.
    public static class Monitor {
        public void check() {
        }
    }

    // Set once a splash ad has closed.
    private volatile boolean splashClosed;
    public void setSplashClosed(boolean splashClosed) { this.splashClosed = splashClosed; }

    private volatile com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker lifecycleTracker;
    public com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker getLifecycleTracker() {
        if (lifecycleTracker == null) {
            synchronized (this) {
                if (lifecycleTracker == null) {
                    lifecycleTracker = new com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker();
                }
            }
        }
        return lifecycleTracker;
    }

    private static final Settings settings = new Settings();
    public static Settings getSettings() { return settings; }

    // The SDK's server settings; with no settings server, they hold no result.
    public static class Settings {
        public com.bytedance.sdk.openadsdk.config.remote.model.AdConfigResult getConfigResult() { return null; }
        public boolean useStoredId() { return false; }
        public boolean isAsyncEnabled() { return false; }
        public boolean isEncryptEnabled(boolean defaultValue) { return defaultValue; }
        public Object getDetectorConfig() { return null; }
    }

    // More of the host's start state; the host of this stand-in starts nothing of the SDK, so it is never ready.
    public boolean isEnabled(android.content.Context context) { return false; }
    public boolean isReady(android.content.Context context) { return false; }
    public Object getWebViewOption() { return null; }
    public void notifyLoadFinished() {
    }
    public void prepare() {
    }
    public void ensureInit() {
    }
    public org.json.JSONObject getCommonEventParam() { return null; }
    public org.json.JSONObject getCommonEventExtra() { return null; }
    // The host allows no network type for the SDK's downloads.
    public boolean isNetworkAllowed(int netType) { return false; }

    private volatile String downloadDir;
    public void setDownloadDir(String dir) { downloadDir = dir; }
    // The host of this stand-in never starts the SDK.
    public boolean isInitialized() { return false; }

    // The host's config for location and other leave; this host gives none.
    private final com.bytedance.sdk.openadsdk.api.config.model.AdConfigResult adConfig = new com.bytedance.sdk.openadsdk.api.config.model.AdConfigResult();
    public com.bytedance.sdk.openadsdk.api.config.model.AdConfigResult getAdConfig() { return adConfig; }
    public boolean isAutoInstallEnabled() { return false; }
    public boolean shouldSkipFlush() { return false; }
    // The server's ad switches; with no settings server there are none.
    public org.json.JSONObject getSwitches() { return null; }
    // No switch flags are set: every switch answers its default.
    private final com.bytedance.sdk.openadsdk.core.settings3.AdSwitch adSwitch = new com.bytedance.sdk.openadsdk.core.settings3.AdSwitch(0);
    public com.bytedance.sdk.openadsdk.core.settings3.AdSwitch getAdSwitch() { return adSwitch; }
    // The server's plug-in list: with no settings server, it names no plug-in; downloads keep their limits.
    public org.json.JSONObject getPluginConfigs() { return new org.json.JSONObject(); }
    public boolean isDownloadUnrestricted() { return false; }
    // The signatures of the plug-ins installed, by plug-in name.
    private final java.util.Map<String, String> pluginSigns = new java.util.concurrent.ConcurrentHashMap<>();
    public void savePluginSign(String pluginName, String sign) {
        if (sign != null) pluginSigns.put(pluginName, sign); else pluginSigns.remove(pluginName);
    }

    // The host's cache of web resources, which takes the files the SDK drops: here the file is deleted.
    private final WebResourceCache webResourceCache = new WebResourceCache();
    public WebResourceCache getWebResourceCache() { return webResourceCache; }
    public static class WebResourceCache {
        public boolean deleteFile(java.io.File file) {
            return file != null && file.delete();
        }
    }

    private static final VideoClock VIDEO_CLOCK = new VideoClock();

    // The time that the native video timer counts from (-1 when unset).
    public static VideoClock getVideoClock() {
        return VIDEO_CLOCK;
    }

    public static class VideoClock {
        private volatile long time = -1L;

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }
    }
}
