/*
 * Holds the SDK's server-driven settings in memory and moves them between a server response, a
 * persistent key/value store and SharedPreferences. parse reads a response into fields, hands
 * sub-objects to other settings components, calls refreshSettings and then persist, which writes
 * the fields into the store returned by getSdkStorage; loadConfig reads that store back and also
 * ends with refreshSettings. Most single-value getters load lazily: the field starts at a sentinel
 * such as Integer.MAX_VALUE, and the first call replaces it with the stored value or a default.
 * Per-slot CacheEntry records are built by parseAdConfig, written by saveConfigs and found through
 * getConfig or getCachedConfig, which share the pendingMap cache before going to storage. persist
 * and loadConfig call getSdkStorage first because the store field stays null until that call
 * creates it.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.codec.text.strings.StringCodec;
import com.bytedance.sdk.component.adexpress.vf.model.MaterialParams;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.openadsdk.core.device.state.DeviceState;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.FlagCache;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressRenderConfig;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.util.ConfigTracker;
import com.bytedance.sdk.openadsdk.core.util.ModelHolder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.codec.helper.strings.StringDecoder;
import codec.bytes.text.strings.runtime.ByteStringDecoder;
import org.json.JSONObject;
import android.content.Context;
import android.os.Build;
import app.util.text.helper.MiscHelper;
import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.component.video.api.VideoSettings;
import com.bytedance.sdk.component.net.client.HttpClientManager;
import com.bytedance.sdk.component.panglearmor.stats.SensorConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.config.defaults.SdkDefaults;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.SettingsRefresher;
import com.bytedance.sdk.openadsdk.core.cache2.AdCacheStore;
import com.bytedance.sdk.openadsdk.core.device.AdModelJson;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.device.MaterialMetaUtils;
import com.bytedance.sdk.openadsdk.core.deviceinfo2.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.log.LogConfig;
import com.bytedance.sdk.openadsdk.core.log.LogHelper;
import com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector;
import com.bytedance.sdk.openadsdk.core.runtime.EnvironmentFlags;
import com.bytedance.sdk.openadsdk.core.setting.SdkConfigLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettingsCache;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore;
import com.bytedance.sdk.openadsdk.core.settings.SplashLimits;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsStore;
import com.bytedance.sdk.openadsdk.core.task.NamedTask;
import com.bytedance.sdk.openadsdk.tools.DebugTools;
import com.bytedance.sdk.openadsdk.values.BridgeValues;
import java.net.MalformedURLException;
import java.net.URL;
import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;
import org.json.JSONArray;
import org.json.JSONException;
import protect.strings.runtime.codec.SecondaryStringDecoder;
import shield.text.guard.codec.cipher.TextCodec;
import strings.codec.cipher.StringCipher;
import strings.codec.runtime.text.decode.TextDecoder;

/**
 * loadConfig and parse are the overridden SettingsSource entry points. Several lookups in this
 * class reach an instance through AppContextHolder.getSettings() rather than this, so those paths
 * act on whichever instance is registered there, not necessarily the one the method was called on.
 */
public class AdSettings implements SettingsSource {
    private static volatile boolean initialized;
    private static volatile boolean loading;
    private static final String DEFAULT_USER_DATA_KEY = null;
    private ModelHolder model;
    private boolean enabled;
    private volatile AdCache cache;
    private String configVersion;
    private String domain;
    private boolean loaded;
    private long lastUpdateTime;
    private SettingsEntry store;
    private int version;
    private String settingsMd5;
    private String deviceId;
    private String userAgent;
    private SharedPreferences prefs;
    public volatile AdCache mainCache;
    private JSONObject abTestConfig;
    private String sdkVersion;
    private JSONObject urlConfig;
    private ExpressRenderConfig expressConfig;
    private boolean debug;
    private JSONObject webViewConfig;
    private String appName;
    private DeviceState deviceState;
    private String region;
    private ConfigTracker tracker;
    /**
     * Integer.MAX_VALUE here and in many fields below marks a value not yet read; where a lazy
     * getter exists, its first call replaces the sentinel with the stored value or a default. A
     * stored value equal to the sentinel is read again on every call, because the field still
     * looks unloaded.
     */
    private int loadTimeout = Integer.MAX_VALUE;
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<>());
    private int splashTimeout = Integer.MAX_VALUE;
    private int rewardTimeout = Integer.MAX_VALUE;
    private int feedTimeout = Integer.MAX_VALUE;
    private int fullScreenTimeout = Integer.MAX_VALUE;
    private String templateVersion = null;
    private int bannerTimeout = Integer.MAX_VALUE;
    private int drawTimeout = Integer.MAX_VALUE;
    /**
     * Integer.MIN_VALUE is a second "not loaded" marker; getMinVersion, isOptInSwitchOn and
     * isFeatureEnabled test their fields against it instead of MAX_VALUE.
     */
    private int splashLoadMode = Integer.MIN_VALUE;
    private int rewardLoadMode = Integer.MIN_VALUE;
    private int feedLoadMode = Integer.MIN_VALUE;
    private int networkType = -1;
    private int fullScreenLoadMode = Integer.MIN_VALUE;
    private String templateUrl = null;
    public int preloadCount = 0;
    private int bannerLoadMode = Integer.MIN_VALUE;
    private int maxCacheCount = Integer.MAX_VALUE;
    public int maxRetryCount = 10;
    private int clickInterval = Integer.MAX_VALUE;
    private com.bytedance.sdk.openadsdk.core.settings.ReportConfig reportConfig = null;
    private boolean privacyMode = false;
    private int showInterval = Integer.MAX_VALUE;
    private Map<String, MaterialParams> materialParams = new HashMap<>();
    private Set<String> allowedPackages = Collections.synchronizedSet(new HashSet<>());
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private JSONObject pluginConfig = null;
    private String mediationId = "";
    private int videoCacheSize = Integer.MAX_VALUE;
    private int imageCacheSize = Integer.MAX_VALUE;
    private long lastFetchTime = 0L;
    private Set<String> blockedHosts = new ConcurrentSkipListSet<>();
    private Set<String> trustedHosts = new ConcurrentSkipListSet<>();
    private Set<String> preloadUrls = new ConcurrentSkipListSet<>();
    private int webViewTimeout = Integer.MAX_VALUE;
    private int playableTimeout = Integer.MAX_VALUE;
    private long cacheExpireTime = 2147483647L;
    private int eventBatchSize = Integer.MAX_VALUE;
    private int eventInterval = Integer.MAX_VALUE;
    private int eventMaxSize = Integer.MAX_VALUE;
    private int logLevel = Integer.MAX_VALUE;
    private int failCount = 0;
    private long lastFailTime = 0L;
    private int requestCount = 0;
    private long lastRequestTime = 0L;
    private int requestLimit = Integer.MAX_VALUE;
    private JSONObject downloadConfig = null;
    private JSONObject landingConfig = null;
    private int maxPreloadCount = 3;
    /**
     * Field initializers run top to bottom, so defaultLevel must stay above level; if it were
     * declared below, level would copy the int default 0 instead of SdkDefaults.getDefaultLevel().
     */
    private final int defaultLevel = com.bytedance.sdk.openadsdk.config.defaults.SdkDefaults.getDefaultLevel();
    private int level = defaultLevel;
    private final String presetName = StringCodec.decode(new byte[]{}, 55);
    private int videoTimeout = Integer.MAX_VALUE;
    private int imageTimeout = Integer.MAX_VALUE;
    private String consentText = null;
    private String userDataText = null;
    private int sampleRate = Integer.MAX_VALUE;
    private int maxShowCount = Integer.MAX_VALUE;
    private int maxClickCount = Integer.MAX_VALUE;
    private int adType = 0;
    private float clickAreaRatio = 0.0F;
    private float shakeThreshold = 0.0F;
    private boolean shakeEnabled = false;
    private float swingThreshold = 8.5F;
    private float twistThreshold = 7.3F;
    private String extraText = null;
    private String reportText = null;
    private String presetTag = StringCodec.decode(new byte[]{}, 116);
    private int skipDelay = Integer.MAX_VALUE;
    private int closeDelay = Integer.MAX_VALUE;
    private int maxConcurrent = 3;
    private int minConcurrent = 2;
    private volatile boolean refreshing = false;
    private float uploadRatio = -1.0F;
    private float maxRatio = 2.1474836E09F;
    private JSONObject styleConfig = null;
    private int styleLimit = Integer.MAX_VALUE;
    private int styleMode = 2;
    private JSONObject extraConfig = null;
    private JSONObject sharedConfig = null;
    private boolean reportEnabled = false;
    private int reportRetry = 3;
    private int reportMode = 0;
    private int reportLevel = 1;
    private int reportInterval = Integer.MAX_VALUE;
    private JSONObject monitorConfig = null;
    private int monitorMode = 0;
    private String monitorUrl = null;
    private int monitorSample = 0;
    private int monitorLevel = 0;
    private String monitorTag = null;
    private int syncMode = 1;
    private boolean upToDate = true;
    private boolean forceSync = false;
    private JSONObject syncConfig = null;
    private int syncLevel = 1;
    private String presetKey = ByteStringDecoder.decodeBytes(new byte[]{}, 85);
    private int tryCount = 0;
    private ToggleState extras = new ToggleState();
    private int offset = 0;
    private int pageSize = 0;
    private String sessionId = "";
    private String presetCode = ByteStringDecoder.decodeBytes(new byte[]{}, 105);
    private String presetLabel = StringCodec.decode(new byte[]{}, 228);
    private int lastIndex = -1;
    private long lastShowTime = -1L;
    private int showCount = 0;
    private long minShowInterval = 2147483647L;
    private int bidTimeout = Integer.MAX_VALUE;
    private int bidMode = Integer.MAX_VALUE;
    private int errorLimit = Integer.MAX_VALUE;
    private int degradeLevel = Integer.MAX_VALUE;
    private int jumpLimit = Integer.MAX_VALUE;
    private volatile int keepAliveTime = Integer.MAX_VALUE;
    private volatile SharedPreferences settingsPrefs = null;
    private JSONObject templateConfig = null;
    private volatile SharedPreferences cachePrefs = null;
    /**
     * Monitor for the double-checked creation of cachePrefs in initCache; no other code in the
     * class synchronizes on it.
     */
    private Object lock = new Object();
    public volatile AdCache backupCache = null;
    private JSONObject optionConfig = null;
    private boolean listenerRegistered = false;
    private boolean initFinished = false;
    private boolean initStarted = false;
    public int fetchCount = 0;
    private FeatureFlags counter = new FeatureFlags();
    private boolean autoRefresh = true;
    private boolean sharedReporting = false;
    private int refreshCount = 0;
    private int retryLimit = Integer.MAX_VALUE;
    private boolean retrying = false;
    private int updateTimes = 0;
    /**
     * Key/value pairs copied from a JSON object by loadConfig and parse and served by getValue. It
     * is a plain HashMap that both of those methods clear and refill in place.
     */
    private Map<String, Object> cachedValues = new HashMap<>();
    private String lastMd5 = "";
    private Boolean cachedSwitch = null;
    private Boolean cachedOption = null;
    private boolean downloadEnabled = false;
    private boolean routeEnabled = false;
    private boolean gestureEnabled = false;
    private boolean crashEnabled = false;
    private int queueSize = Integer.MAX_VALUE;
    private volatile boolean regionCodesEnabled = false;
    private volatile int oversizeAdTimeout = Integer.MAX_VALUE;
    private volatile int fetchInterval = Integer.MAX_VALUE;
    private boolean firstLaunch = true;
    private int viewMode = 1;
    private int initCount = 0;
    private String deviceToken;
    private String localId;
    private ApiResult adConfig;
    private SettingsEntry storeEntry;
    private boolean wifiOnly;
    private boolean valid = true;
    private long urlSetUpdateTime = 0L;
    /**
     * Entries handed out by getUnreportedUrls, which iterates this set while holding its monitor;
     * that method also requires urlSetUpdateTime to be within 48 hours before it returns any list.
     */
    private Set<String> urlSet = new ConcurrentSkipListSet<>();

    // 在后台线程执行预加载任务
    private void warmUp() {
        // parse calls this last, after persist has written the new values. The runnable does
        // nothing but start WarmUpTask; ThreadHelper decides which thread runs it.
        ThreadHelper.execute(new NamedRunnable("") {
            @Override
            public void run() {
                com.bytedance.sdk.openadsdk.core.warmup.init.WarmUpTask.start();
            }
        });
    }

    // 按运行环境返回不同的平台标识
    public static String getPlatformTag() {
        // The same tag names the session AdCache in getSessionStorage and the fallback
        // SharedPreferences used by loadFromStorage and saveConfigs, so per-slot entries are read
        // and written under a name chosen by the same environment check.
        if (com.bytedance.sdk.openadsdk.core.runtime.EnvironmentFlags.isEnabled()) {
            return ByteStringDecoder.decodeBytes(new byte[]{}, 172);
        }
        return StringCodec.decode(new byte[]{}, 219);
    }

    public static String getPrefsName() {
        // This one name is used twice: getPrefs opens a SharedPreferences file with it and
        // getSdkStorage builds the main AdCache with it, so both stores are keyed by the same
        // name.
        return StringDecoder.decode(new byte[]{}, 224);
    }

    private SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE. The handle is created on first use without locking and
        // then reused by every later call.
        if (prefs == null) {
            prefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPrefsName(), 0);
        }
        return prefs;
    }

    /**
     * An empty field triggers a read, and a missing key yields "", so until a token is stored
     * every call goes to SharedPreferences again. getLocalId below follows the same pattern with
     * its own key.
     */
    public String getDeviceToken() {
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = getPrefs().getString(StringDecoder.decode(new byte[]{}, 38), "");
        }
        return deviceToken;
    }

    public String getLocalId() {
        if (TextUtils.isEmpty(localId)) {
            localId = getPrefs().getString(StringDecoder.decode(new byte[]{}, 65), "");
        }
        return localId;
    }

    public ApiResult getSourceInfo() {
        return adConfig;
    }

    public SettingsEntry getStore() {
        return this.storeEntry;
    }

    /**
     * Returns the wifiOnly flag that parse copies from the config object and loadConfig restores
     * from storage; nothing is computed here.
     */
    public boolean isFlushPending() {
        return wifiOnly;
    }

    public boolean isValid() {
        return valid;
    }

    public int getNetworkType() {
        return com.bytedance.sdk.openadsdk.core.manager.DeviceManager.getInstance().getNetworkType();
    }

    /**
     * True only when the network type reported by DeviceManager is one of the three listed codes
     * and ArmorState also reports ready; either check failing gives false. Both values are queried
     * fresh on every call, nothing is cached.
     */
    public boolean isVerifiedArmor() {
        int networkType = getNetworkType();
        return (networkType == 40001 || networkType == 40002 || networkType == 4)
                && com.bytedance.sdk.component.panglearmor.ArmorState.isReady();
    }

    /**
     * Returns the cached value for key only when present and non-null; a missing key or a stored
     * null gives defaultValue. Example: with cachedValues holding a=3, getValue("a", 0) returns 3
     * and getValue("b", 0) returns 0. The cast to T is unchecked under erasure, so a value of
     * another type passes through here and fails only where the caller uses it as T.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        try {
            if (cachedValues.containsKey(key)) {
                Object value = cachedValues.get(key);
                if (value != null) {
                    return (T) value;
                }
            }
        } catch (Exception e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public List<String> getUnreportedUrls() {
        // 172800000 ms is 48 hours: once that much time has passed since urlSetUpdateTime the
        // method returns null rather than an empty list. While urlSetUpdateTime is still 0 the
        // window is long past, so callers get null.
        if (urlSetUpdateTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        // Flags recorded within the last 86400000 ms (24 hours). An entry is kept only when, after
        // removing the first pattern, its text is not a key in this map.
        Map<String, Boolean> map = FlagCache.getFlags(86400000L);
        ArrayList list = new ArrayList<>();
        int i1;
        synchronized (urlSet) {
            Iterator<String> iterator = urlSet.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                // i1 is reset to 0 on every pass, so it is 0 when the loop breaks and then serves
                // as the start index of the rewrite loop after sorting.
                i1 = 0;
                if (!hasNext) {
                    break;
                }
                String s1 = iterator.next();
                if (!map.containsKey(s1.replaceAll(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 206), ""))) {
                    list.add(s1);
                }
            }
        }
        // Orders entries by an integer query parameter of each URL, ascending: values 3 and 7 give
        // -4, so the 3 entry sorts first. If either URL lacks the parameter or it does not parse
        // as an integer, the pair compares as equal, and Collections.sort, being stable, leaves
        // their relative order as found.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareByQueryParameter((String) o, (String) o1);
            }

            public int compareByQueryParameter(String s1, String s2) {
                int parseInt;
                int parseInt1;
                try {
                    Uri uri = Uri.parse(s1);
                    Uri uri1 = Uri.parse(s2);
                    parseInt = Integer.parseInt(uri.getQueryParameter(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 105)));
                    parseInt1 = Integer.parseInt(uri1.getQueryParameter(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 248)));
                } catch (Throwable e) {
                    return 0;
                }
                return parseInt - parseInt1;
            }
        });
        // After sorting, each entry has a second pattern removed in place; the sort therefore
        // works on the full URLs while callers receive the stripped text.
        int size = list.size();
        for (; i1 < size; i1++) {
            list.set(i1,
                    ((String) list.get(i1))
                    .replaceAll(com.strings.codec.runtime.StringDecoder.decode(new byte[]{},
                    198), ""));
        }
        return list;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    // Settings the SDK's server would send; with none loaded, each answers its unset default.
    public int getAdTypeMode() { return 0; }
    public String getApiHost() { return null; }
    public long getCacheInterval(String slotId) { return 0L; }
    public int getCacheMode() { return 0; }
    /**
     * Collections.emptySet() is immutable, so a caller that tries to add to the returned set gets
     * UnsupportedOperationException; getClassCheckList below instead returns a new empty array on
     * each call.
     */
    public Set<String> getCacheableMimeTypes() { return Collections.emptySet(); }
    public String[] getClassCheckList() { return new String[0]; }
    public int getControlsHideDelay(String key) { return 0; }
    public int getControlsHideSeconds() { return 0; }
    public int getDailyFrequencyLimit() { return 0; }
    public int getDeepLinkMode() { return 0; }
    public JSONObject getLivePlayerConfig() { return null; }
    public JsonWrapper getJsConfig() { return null; }
    public String getLogHost() { return null; }
    public int getMaxResourceSizeMb() { return 0; }
    public int getMaxUploadSizeMb() { return 0; }
    public int getNetworkMode() { return 0; }
    public int getNetworkMode(int extra) { return 0; }
    public int getNetworkPolicy(int width) { return 0; }
    public JSONObject getRefreshConfig() { return null; }
    public String getReportHost() { return null; }
    public JSONObject getSampleRates() { return null; }
    public int getStorageIndex() { return 0; }
    public String getUploadHost() { return null; }
    public int getUploadRetryCount() { return 0; }
    public long getUploadTimeout() { return 0L; }
    public String getVerifyData() { return null; }
    public int getVideoAutoPlayMode(int slotId) { return 0; }
    public String getWhitelistConfig() { return null; }
    public boolean isAudioFocusEnabled() { return false; }
    public boolean isCacheReportEnabled() { return false; }
    public boolean isCostReportEnabled() { return false; }
    public boolean isDeviceReportEnabled() { return false; }
    public boolean isDisplayModeOn() { return false; }
    public boolean isFileCheckEnabled() { return false; }
    public boolean isInWhitelist(String type) { return false; }
    public boolean isLargeAdCacheEnabled() { return false; }
    public boolean isLogEnabled() { return false; }
    public boolean isNewTaskScheme(String scheme) { return false; }
    public boolean isPackageQueryEnabled() { return false; }
    public boolean isTrackParamsEnabled() { return false; }
    public boolean isV4Enabled() { return false; }
    public boolean isVideoMuted(int slotId) { return false; }
    public boolean isVideoPreloadEnabled() { return false; }
    public boolean useAsyncLifecycle() { return false; }
    public boolean useSystemDensity() { return false; }
    public int getRetryMax() { return 0; }
    public int getRetryMin() { return 0; }
    public boolean isEventRecordEnabled() { return false; }
    public boolean isExtraLogEnabled() { return false; }
    public boolean isReportRestricted() { return false; }
    public boolean isTrackTimeEnabled() { return false; }
    public boolean shouldSkipFlaggedEvents() { return false; }
    public boolean isNewRequestVersion(String slotId) { return false; }
    public boolean isSplashPreloadEnabled(String codeId) { return false; }
    public boolean isExpressSlot(String codeId) { return false; }
    private ApiResult apiResult;
    private boolean allowFlag;
    private String baseUrl;
    private String fallbackUrl;
    private boolean disableVideoSound;
    private long cacheTimestamp;
    private SettingsEntry entry;
    private JSONObject entryJson;
    private int jsonErrorCode;
    private String key;
    private String mapPath;
    private JSONObject rawConfig;
    private String requestUrl;
    private JSONObject localConfig;
    private ExpressRenderConfig adSettings;
    private boolean templateEnabled;
    private JSONObject dislikeConfig;
    private String cacheKey;
    private WhiteScreenDetector whiteScreenDetector;
    private JsonWrapper jsonWrapper;
    private int maxCount = Integer.MAX_VALUE;
    private int eventLimit = Integer.MAX_VALUE;
    private int maxRetry = Integer.MAX_VALUE;
    private int fetchLimit = Integer.MAX_VALUE;
    private String appKey = null;
    private int batchSize = Integer.MAX_VALUE;
    private int groupLimit = Integer.MAX_VALUE;
    private int lowerBound = Integer.MIN_VALUE;
    private int maxLevel = Integer.MIN_VALUE;
    private int maxValue = Integer.MIN_VALUE;
    private int cachedIndex = -1;
    private int enabledState = Integer.MIN_VALUE;
    private String templateText = null;
    public int fallbackMode = 0;
    private int lowerLimit = Integer.MIN_VALUE;
    private int bidLimit = Integer.MAX_VALUE;
    public int cacheSize = 10;
    private int impressionLimit = Integer.MAX_VALUE;
    private LogConfig logConfig = null;
    private DislikeConfig dislikeConfig2 = null;
    private boolean forceEnabled = false;
    private String messageText = "";
    private int notificationLimit = Integer.MAX_VALUE;
    private int backupLimit = Integer.MAX_VALUE;
    private Set<String> enabledKeys = new ConcurrentSkipListSet<>();
    private Set<String> disabledKeys = new ConcurrentSkipListSet<>();
    private Set<String> pendingKeys = new ConcurrentSkipListSet<>();
    private int dailyLimit = Integer.MAX_VALUE;
    private long lastModified = 2147483647L;
    private int yieldLimit = Integer.MAX_VALUE;
    private int reportLimit = Integer.MAX_VALUE;
    private int preloadLimit = Integer.MAX_VALUE;
    private int zoneLimit = Integer.MAX_VALUE;
    private int attemptCount = 0;
    private long syncTime = 0L;
    private int memoryLimit = Integer.MAX_VALUE;
    private JSONObject networkConfig = null;
    private JSONObject layoutConfig = null;
    private int initialBatchCount = 3;
    /**
     * Same ordering rule as defaultLevel: pageLimit here, and later webViewFlag, baseLevel and
     * hpValue, copy defaultPageLimit, so it must be declared before each of them.
     */
    private final int defaultPageLimit = SdkDefaults.getDefaultLevel();
    private int pageLimit = defaultPageLimit;
    private int foregroundLimit = Integer.MAX_VALUE;
    private int tabLimit = Integer.MAX_VALUE;
    private String queryParams = null;
    private int queueLimit = Integer.MAX_VALUE;
    private int heightLimit = Integer.MAX_VALUE;
    private int widthLimit = Integer.MAX_VALUE;
    private int viewCount = 0;
    private float ratio = 0.0F;
    private float heightRatio = 0.0F;
    private boolean lowQuality = false;
    private float scaleFactor = 8.5F;
    private float defaultRatio = 7.3F;
    private String extraQuery = null;
    private String referrer = null;
    private String quickKey = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 116);
    private int segmentLimit = Integer.MAX_VALUE;
    private int offsetLimit = Integer.MAX_VALUE;
    private int bufferCount = 3;
    private int jitterCount = 2;
    private float minRatio = -1.0F;
    private JSONObject cacheConfig = null;
    private int clickLimit = Integer.MAX_VALUE;
    private int columnCount = 2;
    private JSONObject optionsConfig = null;
    private JSONObject sampleConfig = null;
    private boolean retryEnabled = false;
    private int prefetchCount = 3;
    private int jumpMode = 0;
    private int waterfallCount = 1;
    private JSONObject localeConfig = null;
    private int insertCount = 0;
    private int gestureMode = 0;
    private int hoverMode = 0;
    private String headerText = null;
    private int stepCount = 1;
    private boolean autoPlay = true;
    private boolean pauseEnabled = false;
    private JSONObject guideConfig = null;
    private int threadCount = 1;
    private String queryGroup = TextDecoder.decode(new byte[]{}, 85);
    private int traceCount = 0;
    private ToggleState toggleState = new ToggleState();
    private int offlineCount = 0;
    private String sessionScript = "";
    private int displayLimit = -1;
    private long scriptTime = -1L;
    private int replayCount = 0;
    private long durationLimit = 2147483647L;
    private int audioLimit = Integer.MAX_VALUE;
    private int overlayLimit = Integer.MAX_VALUE;
    private int errorRetryLimit = Integer.MAX_VALUE;
    private int deg = Integer.MAX_VALUE;
    private int jumpTimeout = Integer.MAX_VALUE;
    private JSONObject trackingConfig = null;
    private JSONObject operationConfig = null;
    private boolean lazyLoad = false;

    public boolean isLazyLoad() {
        return lazyLoad;
    }
    private boolean injectEnabled = false;
    private boolean inWebView = false;
    public int cycleCount = 0;
    private FeatureFlags featureFlags = new FeatureFlags();
    private boolean dynamicEnabled = true;

    /**
     * Writes the current settings into the settings store and the shared preferences.
     */
    private void persist() {
        // bannerCore is null until getSdkStorage first creates it; this call guarantees the store
        // exists before the many direct bannerCore.put calls below.
        getSdkStorage();
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 174), this.appName);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 158), this.versionFlag);
        // cacheKey is stored only when non-empty and different from one fixed value; otherwise the
        // previously stored value under that key is left untouched.
        if (!TextDecoder.decode(new byte[]{}, 92).equals(this.cacheKey) && !TextUtils.isEmpty(this.cacheKey)) {
            this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 162), this.cacheKey);
        }
        // One SharedPreferences editor collects the few values kept outside bannerCore; appName
        // and queryParams are written to both stores. Nothing in the editor takes effect until
        // apply() further down.
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(TextDecoder.decode(new byte[]{}, 96), this.appName);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 117), this.queryParams);
        edit.putString(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 173), this.queryParams);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 121), this.requestUrl);
        // Nullable JSON fields follow two rules here: some are skipped when null, leaving the
        // older stored text in place, while others are written as "" when null, which clears them.
        // loadConfig treats an empty string as absent and keeps the field it already had, so the
        // two rules lead to different states after a reload.
        if (this.entryJson != null) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 163), this.entryJson.toString());
        }
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 190), this.cacheTimestamp);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 23), this.tabLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 120), this.configVersion);
        AdCache storeFile = this.bannerCore;
        String keyName = TextDecoder.decode(new byte[]{}, 124);
        JsonWrapper wrapper = this.jsonWrapper;
        storeFile.put(keyName, wrapper != null ? wrapper.toString() : "");
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 35);
        WhiteScreenDetector detector = this.whiteScreenDetector;
        storeFile.put(keyName, detector != null ? detector.toString() : "");
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 223), this.notificationLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 231), this.dailyLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 223), this.reportLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 175), this.lastModified);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 137), this.yieldLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 25), this.preloadLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 144), this.zoneLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 24), this.cachedIndex);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 181), this.enabledState);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 17), this.syncTime);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 17), this.attemptCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 146), this.impressionLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 224), this.fallbackMode);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 234), this.lowerLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 253), this.memoryLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 251), this.bidLimit);
        if (this.networkConfig != null) {
            this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 192), this.networkConfig.toString());
        }
        if (this.localConfig != null) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 216), this.localConfig.toString());
        }
        if (this.rawConfig != null) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 52), this.rawConfig.toString());
        }
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 61), this.errorLimit);
        if (this.localeConfig != null) {
            this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 60), this.localeConfig.toString());
        }
        if (this.dislikeConfig != null) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 127), this.dislikeConfig.toString());
        }
        storeFile = this.bannerCore;
        keyName = TextDecoder.decode(new byte[]{}, 247);
        JSONObject json = this.layoutConfig;
        storeFile.put(keyName, json == null ? "" : json.toString());
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 15), this.initialBatchCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 113), this.pageLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 115), this.cacheSize);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 62), this.maxCount);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 186), this.blockedPackages);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 35), this.eventLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 251), this.groupLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 66), this.maxRetry);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 110), this.requestLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 101), this.appKey);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 198), this.batchSize);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 199), this.fetchLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 39), this.backupLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 139), this.queueLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 80), this.heightLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 197), this.widthLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 38), this.viewCount);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 204), this.ratio);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 65), this.heightRatio);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 205), this.scaleFactor);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 185), this.defaultRatio);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 30), this.lowQuality);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 102), this.disableVideoSound);
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 28);
        int quota = this.debugCount;
        // The unloaded sentinel Integer.MAX_VALUE is stored as 0, so a reload never reads the
        // sentinel back as a real setting; loadConfig and isDebugEnabled both use 0 as their
        // default too.
        storeFile.put(keyName, quota == Integer.MAX_VALUE ? 0 : quota);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 18), this.offsetLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 23), this.bufferCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 184), this.jitterCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 236), this.allowFlag);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 60), this.lastUpdateTime);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 117), this.enabledKeys);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 156), this.disabledKeys);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 207), this.pendingKeys);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 201), this.key);
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 19);
        Boolean optional = this.boolValue;
        // A boolValue that was never set (null) is stored as false.
        storeFile.put(keyName, optional != null ? optional.booleanValue() : false);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 219), this.templateText);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 68), this.extraQuery);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 201), this.referrer);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 72), this.quickKey);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 42), this.segmentLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 222), this.messageText);
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 60);
        json = this.sampleConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 135), this.cycleCount);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 237), this.dynamicEnabled);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 210), this.featureFlags.toString());
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 198), this.toggleState.toString());
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 175), this.downloadEnabled);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 28), this.foregroundLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 206), this.flagYg);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 88), this.utCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 52), this.templateEnabled);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 134), this.dxFlag);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 168), this.fqFlag);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 77), this.knCount);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 204), this.fetchInterval);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 12), this.autoRefresh);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 146), this.failureState);
        if (!TextUtils.isEmpty(this.fallbackUrl)) {
            this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 209), this.fallbackUrl);
        }
        if (!TextUtils.isEmpty(this.mapPath)) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 117), this.mapPath);
        }
        storeFile = this.bannerCore;
        keyName = TextDecoder.decode(new byte[]{}, 180);
        ExpressRenderConfig expressConfig = this.adSettings;
        storeFile.put(keyName, expressConfig != null ? expressConfig.toString() : "");
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 60), this.minRatio);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 110), this.scriptTime);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 91), this.displayLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 52), this.maxRatio);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 36), this.clickLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 121), this.columnCount);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 205), this.retryEnabled);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 154), this.prefetchCount);
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 90);
        LogConfig log = this.logConfig;
        storeFile.put(keyName, log != null ? log.toString() : "");
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 150);
        DislikeConfig dislike = this.dislikeConfig2;
        storeFile.put(keyName, dislike != null ? dislike.toString() : "");
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 34), this.forceEnabled);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 245), this.autoPlay);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 30), this.pauseEnabled);
        storeFile = this.bannerCore;
        keyName = TextDecoder.decode(new byte[]{}, 29);
        SettingsEntry settingsEntry = this.entry;
        storeFile.put(keyName, settingsEntry != null ? settingsEntry.toString() : "");
        storeFile = this.bannerCore;
        keyName = TextDecoder.decode(new byte[]{}, 21);
        json = this.guideConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 39);
        json = this.trackingConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 143), this.gestureMode);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 194), this.hoverMode);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 148), this.headerText);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 100), this.stepCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 67), this.threadCount);
        edit.putInt(TextDecoder.decode(new byte[]{}, 69), this.traceCount);
        edit.putInt(TextDecoder.decode(new byte[]{}, 250), this.offlineCount);
        edit.putString(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 110), this.cwText);
        edit.putString(TextDecoder.decode(new byte[]{}, 185), this.ejText);
        // Android's apply() commits the editor in memory at once and writes it to disk in the
        // background, so persist does not wait for these values; the bannerCore writes continue
        // below.
        edit.apply();
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 14), this.adType);
        // The session script goes into the separate config file only for adType 1, and only in
        // debug mode or before the SDK reports itself initialized, each case under its own key.
        // parse gates saveConfigs with the same debug-or-uninitialized condition.
        if (this.adType == 1) {
            if (SettingsManager.getInstance().isDebugMode()) {
                getConfigFile().put(TextDecoder.decode(new byte[]{}, 81), this.sessionScript);
            } else if (!AdSdkManager.getInstance().isInitialized()) {
                getConfigFile().put(TextDecoder.decode(new byte[]{}, 165), this.sessionScript);
            }
        }
        if (this.apiResult != null) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 141), this.apiResult.toString());
        }
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 248), this.rbCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 191), this.baseUrl);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 218), this.jumpMode);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 236), this.waterfallCount);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 3), this.insertCount);
        if (this.optionsConfig != null) {
            this.bannerCore.put(TextDecoder.decode(new byte[]{}, 209), this.optionsConfig.toString());
        }
        if (this.cacheConfig != null) {
            this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 101), this.cacheConfig.toString());
        }
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 149), this.queryGroup);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 87), this.logLevel);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 78), this.retryLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 107), this.replayCount);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 50), this.durationLimit);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 251), this.audioLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 44), this.overlayLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 93), this.errorRetryLimit);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 77), this.deg);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 125), this.jumpTimeout);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 194), this.jsonErrorCode);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 214), this.lazyLoad);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 66), this.injectEnabled);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 15), this.inWebView);
        storeFile = this.bannerCore;
        keyName = com.strings.codec.text.StringDecoder.decode(new byte[]{}, 200);
        json = this.operationConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 148), this.lowerBound);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 36), this.maxValue);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 134), this.maxLevel);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 190), this.timeWindow);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 237), this.kzFlag);
        this.bannerCore.put(com.strings.codec.text.StringDecoder.decode(new byte[]{}, 69), this.disabled);
        this.bannerCore.put(TextDecoder.decode(new byte[]{}, 92), this.trusted);
        // After the class's own fields, each settings component writes its part into the same
        // store; loadConfig restores them through the matching load calls, in a different order.
        ResourceStore.registerListener(this.bannerCore);
        WebUrlInterceptor.saveConfig(this.bannerCore);
        AdConfigCache.saveConfigs(this.bannerCore);
        AdSettingsCache.writeTo(this.bannerCore);
        com.bytedance.sdk.openadsdk.core.settings.AdSettings.saveGlobalSettings(this.bannerCore);
        VideoConfig.saveTo(this.bannerCore);
    }

    private int pollDistance = Integer.MAX_VALUE;
    private int prefetchFlag = Integer.MAX_VALUE;
    private int stayTime = Integer.MIN_VALUE;
    private String longConnectionHost = null;
    private int diskCacheSize = Integer.MAX_VALUE;
    private LogConfig adSlotInfo = null;
    private int memoryCacheSize = Integer.MAX_VALUE;
    private Set<String> recentKeySet = new ConcurrentSkipListSet<>();
    private Set<String> blockedKeySet = new ConcurrentSkipListSet<>();
    private int deepLinkTimeout = Integer.MAX_VALUE;
    private JsonWrapper siteSetting;
    private int featureFlag = Integer.MAX_VALUE;
    private int cacheEnabledFlag = Integer.MAX_VALUE;
    private int metricsFlag = Integer.MAX_VALUE;
    private int dbCount = 0;
    private long initialSyncTime = 0L;
    private int pendingCount = 0;
    private int retryCount = 3;
    private int webViewFlag = defaultPageLimit;
    private int syncTimeout = Integer.MAX_VALUE;
    private String channel = null;
    private int timeoutMs = Integer.MAX_VALUE;
    private String appOnText = null;
    private int browserSwitch = 3;
    private float scaleValue = 2.1474836E09F;
    private JSONObject extraJson = null;
    private int slotConfigMode = 2;
    private int scrollFreq = Integer.MAX_VALUE;

    private boolean requestPending = false;
    private boolean liveAllowed = true;
    private int launchCount = 0;
    private int startCount = 0;
    private long timesPv = 2147483647L;
    private int forceCachedSplash = Integer.MAX_VALUE;

    private int liveSwitch = Integer.MAX_VALUE;

    private int splashSwitch = Integer.MAX_VALUE;
    private int maxBatchSize = Integer.MAX_VALUE;
    private volatile int cacheState = Integer.MAX_VALUE;

    private volatile AdCache sessionChannel;
    public volatile AdCache configFile;
    private long savedTimestamp;
    private boolean initFlag = false;
    private boolean loadedFlag = false;
    private int debugCount = Integer.MAX_VALUE;

    public AdCache getSessionStorage() {
        // The session store is built once and reused, but it is returned only when
        // HttpClientFactory.getVersion() is 1; otherwise callers get null, and loadFromStorage and
        // saveConfigs then use SharedPreferences named by the platform tag instead.
        if (sessionChannel == null) {
            sessionChannel = HttpClientFactory.buildRequest(getPlatformTag());
        }
        if (HttpClientFactory.getVersion() == 1) {
            return sessionChannel;
        } else return null;
    }

    // Recorded keys are only handed out while the last update is at most two days old
    public List<String> getRecentKeys() {
        // 60*60*24*2*1000 = 172,800,000 ms, which fits in an int and is widened when added to the
        // long lastUpdateTime. Example: with the last update at T, a call at T+47h returns the
        // keys and a call at T+49h returns null. parse sets lastUpdateTime to the current time and
        // loadConfig restores it.
        int POLL_INTERVAL = 60 * 60 * 24 * 2 * 1000;
        if (lastUpdateTime + POLL_INTERVAL < System.currentTimeMillis()) {
            return null;
        }
        // Returns a new list, so callers can change it without touching recentKeySet.
        List<String> ret = new ArrayList<>();
        for (String s : recentKeySet) {
            ret.add(s);
        }
        return ret;
    }

    /**
     * Storage is read only while maxLevel holds its MIN_VALUE start value; loadConfig and the
     * config branch of parse assign maxLevel directly, so after either has run this returns their
     * value without a read.
     */
    public int getMinVersion() {
        if (maxLevel == Integer.MIN_VALUE) {
            maxLevel = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 153), -1);
        }
        return maxLevel;
    }

    /**
     * An empty set yields null rather than an empty set; otherwise the live set itself is
     * returned, so changes made by callers affect this object.
     */
    public Set<String> getBlockedKeys() {
        if (blockedKeySet.size() == 0) {
            return null;
        }
        return blockedKeySet;
    }

    /**
     * Both fields start at 0, so equality means nothing has been loaded; a stored 0 keeps them
     * equal and causes a storage read on every call.
     */
    public long getLastUpdateTime() {
        if (syncTime == initialSyncTime) {
            syncTime = getSdkStorage().getLong(com.codec.text.base.TextDecoder.decode(new byte[]{}, 136), initialSyncTime);
        }
        return syncTime;
    }

    public DislikeConfig getDislikeManager() {
        return dislikeConfig2;
    }

    /**
     * Forms the storage key for a per-slot entry: a fixed prefix plus the id, with String.valueOf
     * turning a null id into "null". loadFromStorage, loadFromCache and saveConfigs all build keys
     * this way, so any change here must apply to reads and writes together.
     */
    private String buildPrefixedKey(String value) {
        return com.codec.text.base.TextDecoder.decode(new byte[]{}, 248)
                .concat(String.valueOf(value));
    }

    public JSONObject getPluginConfig() {
        return pluginConfig;
    }

    /**
     * parse overwrites channel from the response and resetPlacement sets a fixed value; only when
     * the field is empty does this fall back to SettingsManager's user key, and that result is
     * then kept.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = SettingsManager.getInstance().getUserKey();
        }
        return channel;
    }

    /**
     * Loaded from storage only on the first call while null; parse and loadConfig replace
     * siteSetting directly.
     */
    public JsonWrapper getSiteSetting() {
        if (siteSetting == null) {
            siteSetting = JsonWrapper.fromString(getSdkStorage()
                    .getString(StringDecoder.decode(new byte[]{}, 148), ""));
        }
        return siteSetting;
    }

    /**
     * The sentinel is the float nearest to Integer.MAX_VALUE. The stored float, default 1, is
     * truncated to int before the test: 1.0 or 1.7 give true, 0.9 or 2.0 give false.
     */
    public boolean isScaleEnabled() {
        if (scaleValue == 2.1474836E09F) {
            scaleValue = getSdkStorage().getFloat(StringDecoder.decode(new byte[]{}, 192), 1f);
        }
        return (int) scaleValue == 1;
    }

    /**
     * appKey is read from storage only while it equals one fixed value; loadConfig and
     * parseSettings assign it directly with their own defaults, and this getter then returns what
     * they set.
     */
    public String getAppKey() {
        if(TextUtils.equals(appKey, StringDecoder.decode(new byte[]{}, 40))) {
            appKey = getSdkStorage().getString(com.codec.text.base.TextDecoder.decode(new byte[]{}, 54),
                    com.codec.text.base.TextDecoder.decode(new byte[]{}, 192));
        }
        return appKey;
    }

    /**
     * MAX_VALUE means not loaded; the stored value defaults to 0, so live is off unless storage
     * holds exactly 1.
     */
    public boolean isLiveEnabled() {
        if (liveSwitch == Integer.MAX_VALUE) {
            liveSwitch = getSdkStorage().getInt(com.codec.text.base.TextDecoder.decode(new byte[]{}, 149), 0);
        }
        return liveSwitch == 1;
    }

    /**
     * The stored text defaults to "", and new JSONObject("") throws, which is swallowed; extraJson
     * then stays null and the next call reads storage again. getExtra returns the same field
     * without loading it.
     */
    public JSONObject getExtraJson() {
        if (extraJson == null) {
            String extra = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 208),
                    "");
            try {
                extraJson = new JSONObject(extra);
            } catch (Exception ignored) {
            }
        }
        return extraJson;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel with a default of 500 when nothing is stored.
     */
    public int getTimeoutMs() {
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSdkStorage().getInt(com.codec.text.base.TextDecoder.decode(new byte[]{}, 123), 500);
        }
        return timeoutMs;
    }

    /**
     * jsonErrorCode comes from loadConfig's stored value; only 1 counts as true.
     */
    public boolean isPersonalised() {
        return jsonErrorCode == 1;
    }

    /**
     * 0 is both the sentinel and a possible stored value, so while storage holds 0 every call
     * reads it again. fallbackMode is public and is also set by loadConfig and by parse, after
     * which a non-zero value stops further reads.
     */
    public boolean isSplitEnabled() {
        if (fallbackMode == 0) {
            fallbackMode = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 52), 0);
        }
        return fallbackMode == 1;
    }

    /**
     * Default 1 and a != 0 test: any non-zero stored value, negatives included, enables metrics.
     */
    public boolean isMetricsEnabled() {
        if (metricsFlag == Integer.MAX_VALUE) {
            metricsFlag = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 58), 1);
        }
        return metricsFlag != 0;
    }

    /**
     * batchSize is also assigned by parseSettings and loadConfig, both defaulting to 0; after
     * either, the sentinel is gone and storage is not read here.
     */
    public int getBatchSize() {
        if (batchSize == Integer.MAX_VALUE) {
            batchSize = getSdkStorage().getInt(com.codec.text.base.TextDecoder.decode(new byte[]{}, 155), 0);
        }
        return batchSize;
    }

    /**
     * The sentinel is defaultPageLimit, the value the field starts with; a stored value equal to
     * it is read again on every call, and only 1 counts as enabled.
     */
    public boolean isWebViewEnabled() {
        if (webViewFlag == defaultPageLimit) {
            webViewFlag = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 56), defaultPageLimit);
        }
        return webViewFlag == 1;
    }

    public boolean isRequestPending() {
        return requestPending;
    }

    /**
     * MAX_VALUE sentinel with default 0, so the switch is on only for a stored 1.
     */
    public boolean isSplashEnabled() {
        if (splashSwitch == Integer.MAX_VALUE) {
            splashSwitch = getSdkStorage().getInt(com.codec.text.base.TextDecoder.decode(new byte[]{}, 123), 0);
        }
        return splashSwitch == 1;
    }

    // Falls back to 5 when the stored value is outside 1..100
    public int getRetryCount() {
        // The field starts at 3 and 3 is the sentinel here, so a stored 3 is re-read on each call.
        // Example: stored 150 or 0 returns 5, stored 40 returns 40. getRetryCount3 shares this
        // field with a different sentinel and clamp, so the value loaded here is what that method
        // returns as well.
        if (this.retryCount == 3) {
            this.retryCount = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 203), 5);
        }
        if (this.retryCount > 0 && retryCount <= 100) {
            return this.retryCount;
        }
        return 5;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    /**
     * Read from SharedPreferences, not bannerCore; 0 doubles as the sentinel, so a stored 0 is
     * re-read on each call.
     */
    public int getStartCount() {
        if (startCount == 0) {
            startCount = getPrefs().getInt(StringDecoder.decode(new byte[]{}, 33), 0);
        }
        return startCount;
    }

    /**
     * cacheState is volatile and is also written by setStatus and loadConfig; the default 1 means
     * loading is on when nothing is stored.
     */
    public boolean isAdLoadEnabled() {
        if (cacheState == Integer.MAX_VALUE) {
            cacheState = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 70), 1);
        }
        return cacheState == 1;
    }

    /**
     * debugCount is also set by loadConfig (default 0) and by parse, which maps a boolean to 1 or
     * 0; after either, storage is not read here.
     */
    public boolean isDebugEnabled() {
        if (debugCount == Integer.MAX_VALUE) {
            debugCount = getSdkStorage().getInt(com.codec.text.base.TextDecoder.decode(new byte[]{}, 236), 0);
        }
        return debugCount == 1;
    }

    /**
     * maxRetry is also set by parseSettings and loadConfig, both with default 2, so storage is
     * read here only before either has run.
     */
    public int getMaxRetry() {
        if (maxRetry == Integer.MAX_VALUE) {
            maxRetry = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 224),
                    2);
        }
        return maxRetry;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully created
     * object, and the second check inside the lock stops two threads from both opening it.
     * loadFromCache and saveConfigs call this before they use cachePrefs.
     */
    public void initCache() {
        if(cachePrefs == null){
            synchronized (lock){
                if(cachePrefs == null){
                    cachePrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getCacheName(), 0);
                }
            }
        }
    }

    /**
     * Opened lazily under the name from getRemoteConfigUrl; persist writes the adType 1 session
     * script into it, loadConfig reads that script back and getUrl reads the URL from it.
     */
    private AdCache getConfigFile() {
        if (configFile == null) {
            configFile = HttpClientFactory.buildRequest(getRemoteConfigUrl());
        }
        return configFile;
    }

    public boolean isCacheEnabled() {
        if (cacheEnabledFlag == Integer.MAX_VALUE) {
            cacheEnabledFlag = getSdkStorage().getInt(com.codec.text.base.TextDecoder.decode(new byte[]{}, 118), 0);
        }
        return cacheEnabledFlag == 1;
    }

    public LogConfig getUserInfo() {
        return adSlotInfo;
    }

    public static String getCacheName() {
        if(EnvironmentFlags.isEnabled())
        return com.codec.text.base.TextDecoder.decode(new byte[]{}, 151);
        return StringDecoder.decode(new byte[]{}, 248);
    }

    public static String getRemoteConfigUrl() {
        if(EnvironmentFlags.isEnabled())
            return com.codec.text.base.TextDecoder.decode(new byte[]{}, 5);
            return StringDecoder.decode(new byte[]{}, 217);
    }

    /**
     * Works on the instance registered in AppContextHolder and does nothing when none is
     * registered. loadConfig and parse call it after their fields are set, so the checks below see
     * the new values.
     */
    public static void refreshSettings() {
        AdSettings adSettings = AppContextHolder.getSettings();
        if (adSettings != null) {
            boolean isTcpaOpen = adSettings.isTrackingEnabled();
            // Compares the current tracking flag with the value at index 1 of the bridge function;
            // only a difference sends the bridge a new config carrying the download path for that
            // flag, so repeated calls with an unchanged flag send nothing.
            boolean old = BridgeValues.of(AdSdkManager.getInstance().getBridgeFunction()).booleanValue(1);
            if (old != isTcpaOpen) {
                AdSdkManager.getInstance().getBridgeFunction().apply(MiscHelper.createConfigBuilder(10, Void.class)
                        .put(0, new AdRequestParams()
                                .with(StringDecoder.decode(new byte[]{}, 83), DownloadHelper.getDownloadPath(isTcpaOpen)))
                        .build());
            }
            // The live checker starts only when live use is allowed and an ApiResult has been
            // loaded, either by loadConfig or by parse2. The settings refresher and the device
            // info collector run whenever an instance exists.
            if (adSettings.liveAllowed) {
                if(adSettings.adConfig != null) {
                    AdLiveChecker.getInstance().start();
                }
            }
            SettingsRefresher.refresh();
            DeviceInfoCollector.getInstance().init(AppContextHolder.getContext());
        }
    }
    private boolean localFlag;
    private long storedTime;
    private SettingsEntry settingsHolder;
    private int savedIndex;
    private String savedText;
    private JSONObject remoteConfig;
    private String tertiaryText;
    private int threshold = Integer.MAX_VALUE;
    private int upperLimit = Integer.MAX_VALUE;
    private int offset2 = Integer.MAX_VALUE;
    private int optInSwitch = Integer.MIN_VALUE;
    private int reserveSwitch = Integer.MIN_VALUE;
    private int checkMode = -1;
    private String customValue = null;
    private int experimentSwitch = Integer.MAX_VALUE;
    public int interval = 10;
    private int featureAllowed = Integer.MAX_VALUE;
    private LogConfig configSnapshot = null;
    private int pendingLimit = Integer.MAX_VALUE;
    private Set<String> extraUrlSet = new ConcurrentSkipListSet<>();
    private int forcedSwitch = Integer.MAX_VALUE;
    /**
     * 2147483647L is Integer.MAX_VALUE widened to long and serves as the "not loaded" marker for
     * this long field in getTimeoutMillis and getTimeoutMillis2.
     */
    private long timeoutMillis = 2147483647L;
    private int countLimit = Integer.MAX_VALUE;
    private int samplePercent = Integer.MAX_VALUE;
    private long lastSyncTime = 0L;
    private int cacheLimit = Integer.MAX_VALUE;
    private JSONObject additionalConfig = null;
    private int baseLevel = defaultPageLimit;
    private String tagText = null;
    private int sizeLimit = Integer.MAX_VALUE;
    private boolean ratioLocked = false;
    private float ratio2 = 7.3F;
    private String secondaryText = null;
    private String displayText = com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 116);
    private int levelSetting = Integer.MAX_VALUE;
    private float scoreThreshold = -1.0F;
    private JSONObject cachedJson = null;
    private int optOutSwitch = Integer.MAX_VALUE;
    private JSONObject storedJsonConfig = null;
    private int maxAttempts = 3;
    private int restrictMode = 0;
    private int workerCount = 1;
    private int skipCount = 0;
    private int groupId = 0;
    private int hiddenLevel = 0;
    private String joinedEntries = null;
    private int defaultSwitch = 1;
    private JSONObject pendingJson = null;
    private int featureSwitch = 1;
    private String primaryText = guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 85);
    private int loadCount = 0;
    private long expireTime = -1L;
    private int minSdkVersion = 0;
    private volatile int cachedState = Integer.MAX_VALUE;
    private volatile SharedPreferences preferences = null;
    private boolean pendingFlag = false;
    private boolean remoteFlag = false;
    private SwitchConfig switchConfig = new SwitchConfig();
    private boolean syncFlag = false;
    private int stateCode = 0;
    private boolean cachedFlag = false;
    private boolean extraFlag = false;
    private volatile int processMode = Integer.MAX_VALUE;
    private boolean enabledByDefault = true;
    private int extraLevel = 0;

    /**
     * MIN_VALUE means not loaded; the stored default is 0, so the switch is on only for a stored
     * 1.
     */
    public boolean isOptInSwitchOn() {
        if (optInSwitch == Integer.MIN_VALUE) {
            optInSwitch = getSdkStorage().getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 60), 0);
        }
        return optInSwitch == 1;
    }

    public int getExtraLevel() {
        return extraLevel;
    }

    /**
     * Two fallbacks: a stored value, with its own default, when the field is empty, and then a
     * fixed text if the result is still empty. getDisplayText and getAppName follow the same
     * two-step pattern.
     */
    public String getPrimaryText() {
        if (TextUtils.isEmpty(primaryText)) {
            primaryText = getSdkStorage().getString(com.strings.codec.runtime.StringDecoder.decode(new byte[]{},
                    109), com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 95));
        }
        if (TextUtils.isEmpty(primaryText)) {
            primaryText = guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 226);
        }
        return primaryText;
    }

    public boolean isPrimarySwitchOn() {
        return switchConfig.primaryOn;
    }

    /**
     * Unlike getPrimaryText there is no second fallback: whatever storage returns, including its
     * default, is kept.
     */
    public String getSecondaryText() {
        if (TextUtils.isEmpty(secondaryText)) {
            secondaryText = getSdkStorage().getString(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 234),
                    com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 163));
        }
        return secondaryText;
    }

    public boolean isUnrestricted() {
        return restrictMode != 1;
    }

    /**
     * minSdkVersion starts at 0 and is not assigned anywhere in this class, and SDK_INT is at
     * least 1 on any device, so this returns false.
     */
    public boolean isBelowMinSdk() {
        return Build.VERSION.SDK_INT < minSdkVersion;
    }

    public JSONObject getExtraConfig() {
        return extraConfig;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    /**
     * The sentinel is replaced by the constant 1 rather than a stored value, and nothing else in
     * the class writes forcedSwitch, so this returns true.
     */
    public boolean isForcedSwitchOn() {
        if (forcedSwitch == Integer.MAX_VALUE) {
            forcedSwitch = 1;
        }
        return forcedSwitch == 1;
    }

    public boolean isOptOutSwitchOn() {
        if (optOutSwitch == Integer.MAX_VALUE) {
            optOutSwitch = getSdkStorage().getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 109), 1);
        }
        return optOutSwitch == 1;
    }

    public boolean isSecondarySwitchOn() {
        return switchConfig.secondaryOn;
    }

    /**
     * Default 1 and a != 0 test, so only a stored 0 disables the feature.
     */
    public boolean isFeatureAllowed() {
        if (featureAllowed == Integer.MAX_VALUE) {
            featureAllowed = getSdkStorage()
                    .getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 127), 1);
        }
        return featureAllowed != 0;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, with 10 when nothing is stored.
     */
    public int getCountLimit() {
        if (countLimit == Integer.MAX_VALUE) {
            countLimit = getSdkStorage().getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 127), 10);
        }
        return countLimit;
    }

    public JSONObject getRemoteConfig() {
        return remoteConfig;
    }

    public boolean isEnabledByDefault() {
        return enabledByDefault;
    }

    /**
     * getTimeoutMillis2 loads the same field from a different key with default 3000, and whichever
     * runs first fixes the value for both. With neither key stored, calling getTimeoutMillis2
     * first makes both return 3000; calling this first makes both return 5000.
     */
    public long getTimeoutMillis() {
        if (timeoutMillis == 2147483647L) {
            timeoutMillis = getSdkStorage().getLong(com.strings.codec.runtime.StringDecoder.decode(new byte[]{},
                    220), 5000L);
        }
        return timeoutMillis;
    }

    public boolean isExtraFlagSet() {
        return extraFlag;
    }

    /**
     * processMode is volatile so a value loaded on one thread is seen by others; the default is 1.
     */
    public int getProcessMode() {
        if (processMode == Integer.MAX_VALUE) {
            processMode = getSdkStorage().getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 165), 1);
        }
        return processMode;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel; 100 when nothing is stored. No clamp is applied,
     * so a stored 150 is returned as is.
     */
    public int getSamplePercent() {
        if (samplePercent == Integer.MAX_VALUE) {
            samplePercent = getSdkStorage().getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 34), 100);
        }
        return samplePercent;
    }

    public int getStateCode() {
        return stateCode;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 1.
     */
    public int getLevelSetting() {
        if (levelSetting == Integer.MAX_VALUE) {
            levelSetting = getSdkStorage().getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 206), 1);
        }
        return levelSetting;
    }

    public JSONObject getLocalConfig() {
        return localConfig;
    }

    /**
     * retryCount starts at 3, not Integer.MAX_VALUE, so storage is read here only if the field
     * holds MAX_VALUE; otherwise this returns whatever getRetryCount loaded, or 3. A negative
     * value returns 3 without changing the field, while 0 passes through.
     */
    public int getRetryCount3() {
        if (this.retryCount == Integer.MAX_VALUE) {
            this.retryCount = getSdkStorage()
                    .getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 103), 3);
        }
        int retryCount = this.retryCount;
        if (retryCount < 0) {
            return 3;
        }
        return retryCount;
    }

    /**
     * Empty means not loaded; a stored empty string is re-read on each call.
     */
    public String getCustomValue() {
        if (TextUtils.isEmpty(customValue)) {
            customValue = getSdkStorage().getString(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 167), "");
        }
        return customValue;
    }

    /**
     * featureSwitch starts at 1 and nothing in the class changes it, so the result follows
     * SdkVersion.isAvailable().
     */
    public boolean isSdkFeatureOn() {
        return SdkVersion.isAvailable() && featureSwitch == 1;
    }

    public boolean isSyncFlagSet() {
        return syncFlag;
    }

    /**
     * MAX_VALUE sentinel, default 0; only a stored 1 turns the experiment on.
     */
    public boolean isExperimentOn() {
        if (experimentSwitch == Integer.MAX_VALUE) {
            experimentSwitch = getSdkStorage().getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 252), 0);
        }
        return experimentSwitch == 1;
    }

    /**
     * 1 is both the sentinel and the on value: while storage holds 1 each call reads it again, and
     * once 0 is read the field keeps 0 and the switch stays off for the life of this object.
     */
    public boolean isDefaultSwitchOn() {
        if (defaultSwitch == 1) {
            defaultSwitch = getSdkStorage().getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 51), 1);
        }
        return defaultSwitch == 1;
    }

    public boolean isLocalFlagSet() {
        return localFlag;
    }

    /**
     * Loaded while empty, with a fixed default passed to storage; there is no further fallback.
     */
    public String getTertiaryText() {
        if (TextUtils.isEmpty(tertiaryText)) {
            tertiaryText = getSdkStorage().getString(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 131),
                    guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 244));
        }
        return tertiaryText;
    }

    /**
     * An empty stored string skips parsing and malformed text is logged; in both cases the field
     * stays null and the next call tries storage again.
     */
    public JSONObject getStoredJsonConfig() {
        if (storedJsonConfig == null) {
            try {
                String s1 = getSdkStorage()
                        .getString(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 22), "");
                if (!TextUtils.isEmpty(s1)) {
                    storedJsonConfig = new JSONObject(s1);
                }
            } catch (Throwable e) {
                LogUtils.error(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 35),
                        e.getMessage());
            }
        }
        return storedJsonConfig;
    }

    public float getRatio() {
        if (ratio2 == 0.0F) {
            ratio2 = getSdkStorage().getFloat(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 146), 7.3F);
        }
        return ratio2;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 0.
     */
    public int getOffset() {
        if (offset2 == Integer.MAX_VALUE) {
            offset2 = getSdkStorage()
                    .getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 208), 0);
        }
        return offset2;
    }

    public boolean isCachedFlagSet() {
        return cachedFlag;
    }

    /**
     * Null or empty text returns null rather than an empty array. String.split treats the
     * separator as a regular expression and drops trailing empty parts.
     */
    public String[] getSplitEntries() {
        String joinedEntries = this.joinedEntries;
        if (joinedEntries != null && joinedEntries.length() > 0) {
            return this.joinedEntries.split(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 19));
        }
        return null;
    }

    /**
     * Zero or negative is reported as 1; the field itself is not changed.
     */
    public int getWorkerCount() {
        int workerCount = this.workerCount;
        return workerCount <= 0 ? 1 : workerCount;
    }

    public JSONObject getAdditionalConfig() {
        return additionalConfig;
    }

    /**
     * 0 is both the sentinel and the default, so while nothing non-zero is stored each call reads
     * storage.
     */
    public long getStoredTime() {
        if (storedTime == 0L) {
            storedTime = getSdkStorage().getLong(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 46), 0L);
        }
        return storedTime;
    }

    /**
     * 10 is the start value, the sentinel and the default, so a stored 10 is read again on every
     * call.
     */
    public int getInterval() {
        if (interval == 10) {
            interval = getSdkStorage()
                    .getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 26), 10);
        }
        return interval;
    }

    /**
     * Same two-step fallback as getPrimaryText: storage when empty, then a fixed text if storage
     * also gives nothing.
     */
    public String getDisplayText() {
        if (TextUtils.isEmpty(displayText)) {
            displayText = getSdkStorage().getString(com.strings.codec.runtime.StringDecoder.decode(new byte[]{},
                    85),
                    com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 148));
        }
        if (TextUtils.isEmpty(displayText)) {
            displayText = com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 167);
        }
        return displayText;
    }

    public boolean isRemoteFlagSet() {
        return remoteFlag;
    }

    // 0 disallows, 1 allows only when neither device check matches, any other value allows.
    public boolean isCheckAllowed() {
        // -1 marks not loaded and is also the default, so with nothing stored each call reads
        // storage and, since -1 is neither 0 nor 1, allows the check. Example: mode 1 on a device
        // where the vendor check matches gives false; mode 1 with neither check matching gives
        // true.
        if (this.checkMode == -1) {
            this.checkMode = getSdkStorage()
                    .getInt(com.strings.codec.runtime.StringDecoder.decode(new byte[]{}, 153),
                    -1);
        }
        int checkMode = this.checkMode;
        if (checkMode == 0) {
            return false;
        }
        return checkMode != 1 || !DeviceInfo3.isVendorMatch() && !DeviceInfo3.isBrandMatch();
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 0.
     */
    public int getThreshold() {
        if (threshold == Integer.MAX_VALUE) {
            threshold = getSdkStorage()
                    .getInt(guard.strings.codec.runtime.text.TextDecoder.decode(new byte[]{}, 1), 0);
        }
        return threshold;
    }

    private int minCount = Integer.MAX_VALUE;

    private boolean closed = false;

    private int concurrency = Integer.MAX_VALUE;

    private int debugMode = Integer.MAX_VALUE;

    private long savedTime = 0L;

    private Set<String> keys = new ConcurrentSkipListSet<String>();

    private long startTime = 0L;

    private int splashState = Integer.MAX_VALUE;

    private JSONObject configJson = null;

    private final int buildCode = SdkDefaults.getDefaultLevel();

    private final String defaultName = com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 55);

    private boolean cacheEnabled = false;

    private boolean reported = false;

    private int preloadState = 0;

    private int level2 = 0;

    private int taskCount = 1;

    private int retryTimes = Integer.MAX_VALUE;
    /**
     * The main settings store. getSdkStorage creates it; persist and loadConfig call that first
     * and then use the field directly, and the ResourceStore callbacks set up in parse read it
     * when they run.
     */
    public volatile AdCache bannerCore = null;

    private volatile boolean cacheMode = false;

    private int version2 = 1;
    private String adKey;
    private static final String defaultKey = null;
    /**
     * Parsed once from storage; an empty value skips parsing and a failure is logged, leaving
     * configJson null so the next call tries again.
     */
    public JSONObject getConfigJson() {
        if (configJson == null) {
            String jsonText = getSdkStorage().getString(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 159), "");
            if (!TextUtils.isEmpty(jsonText)) {
                try {
                    configJson = new JSONObject(jsonText);
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            }
        }
        return configJson;
    }

    public boolean isPreloaded() {
        return preloadState == 1;
    }

    /**
     * 0 is the sentinel and 300 the default; a stored 0 keeps triggering reads.
     */
    public int getTimeout() {
        if (timeout == 0) {
            int value = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 129), 300);
            timeout = value;
        }
        return timeout;
    }

    public int getLevel() {
        return level2;
    }

    public long getTimeoutMillis2() {
        if (timeoutMillis == 2147483647L) {
            timeoutMillis = getSdkStorage().getLong(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 14), 3000L);
        }
        return timeoutMillis;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * Only adType 1 has a URL; any other type returns "". A non-empty URL is cached; otherwise the
     * config file is read with the current empty value as its default, so a missing key gives ""
     * and is read again next time. adType is set by parse and loadConfig.
     */
    public String getUrl() {
        if (adType != 1) {
            return "";
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = getConfigFile().getString(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 142), url);
        return url;
    }

    /**
     * enabledState is also assigned by loadConfig and parse, after which storage is not consulted;
     * any non-zero value counts as enabled.
     */
    public boolean isFeatureEnabled() {
        if (enabledState == Integer.MIN_VALUE) {
            int state = getSdkStorage().getInt(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 130), 0);
            enabledState = state;
        }
        return enabledState == 0 ? false : true;
    }

    /**
     * MAX_VALUE sentinel, default 0; only a stored 1 counts.
     */
    public boolean isSplashEnabled2() {
        if (splashState == Integer.MAX_VALUE) {
            int answer = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 31), 0);
            splashState = answer;
        }
        return splashState == 1;
    }

    public JSONObject getExtra() {
        return extraJson;
    }

    /**
     * 0f is the sentinel and 1f the default; a stored 0f is read again on each call.
     */
    public float getScale() {
        if (scale == 0f) {
            float m = getSdkStorage().getFloat(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 9), 1f);
            scale = m;
        }
        return scale;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel; only a stored 1 turns debug on.
     */
    public boolean isDebug() {
        if (debugMode == Integer.MAX_VALUE) {
            int mode = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 205), 0);
            debugMode = mode;
        }
        return debugMode == 1;
    }

    /**
     * Default 1 when nothing is stored; isModeOne compares this result with 1, so it returns true
     * in that case.
     */
    public int getConcurrency() {
        if (concurrency == Integer.MAX_VALUE) {
            int value = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 156), 1);
            concurrency = value;
        }
        return concurrency;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 100.
     */
    public int getPageSize2() {
        if (pageSize2 == Integer.MAX_VALUE) {
            int size = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 248), 100);
            pageSize2 = size;
        }
        return pageSize2;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * parse may set appName from the config object; when it is empty, storage is read, and a fixed
     * fallback is used if storage also gives an empty value.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = getSdkStorage().getString(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 131), com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 182));
            if (TextUtils.isEmpty(appName)) {
                appName = encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 156);
            }
        }
        return appName;
    }

    public ToggleState getStorage() {
        return toggleState;
    }

    /**
     * A negative value, stored or left over, is replaced by 1 and kept in the field; 0 passes
     * through. Example: stored -4 returns 1 on this and every later call.
     */
    public int getMinLevel() {
        if (minLevel == Integer.MAX_VALUE) {
            int min = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 176), 1);
            minLevel = min;
        }
        if (minLevel < 0) {
            minLevel = 1;
        }
        return minLevel;
    }

    /**
     * Empty means not loaded; a missing key yields "" and is read again next call.
     */
    public String getRawKey() {
        if (TextUtils.isEmpty(rawKey)) {
            rawKey = getSdkStorage().getString(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 116), "");
        }
        return rawKey;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel; values of 0 or below are replaced by 2 and kept
     * in the field.
     */
    public int getRetryTimes() {
        if (retryTimes == Integer.MAX_VALUE) {
            int times = getSdkStorage().getInt(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 198), 2);
            retryTimes = times;
        }
        if (retryTimes <= 0) {
            retryTimes = 2;
        }
        return retryTimes;
    }

    /**
     * 0f is the sentinel and 4.5f the default.
     */
    public float getRating() {
        if (rating == 0f) {
            float value = getSdkStorage().getFloat(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 108), 4.5f);
            rating = value;
        }
        return rating;
    }

    public JSONObject getUserConfig() {
        return userConfig;
    }

    /**
     * -1 is the sentinel and 5 the default; no clamp follows, so a stored negative other than -1
     * is returned as is.
     */
    public int getRetryCount2() {
        if (retryCount2 == -1) {
            int count = getSdkStorage().getInt(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 252), 5);
            retryCount2 = count;
        }
        return retryCount2;
    }

    /**
     * Every lazy getter, persist and loadConfig reach the main store through here. bannerCore is
     * volatile and the null check is not locked.
     */
    public AdCache getSdkStorage() {
        if (bannerCore == null) {
            bannerCore = HttpClientFactory.buildRequest(getPrefsName());
        }
        return bannerCore;
    }

    /**
     * Only true is remembered: a false result reads storage again on the next call, so through
     * this method the flag can turn on later but never back off.
     */
    public boolean isCacheEnabled3() {
        if (cacheEnabled) {
            return cacheEnabled;
        }
        cacheEnabled = getSdkStorage().getBoolean(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 154), false);
        return cacheEnabled;
    }

    /**
     * Returns requestUrl, the same field that parse fills from the response and persist stores;
     * storage is read only while it is empty.
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = getSdkStorage().getString(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 250), "");
        }
        return requestUrl;
    }

    /**
     * The storage default is defaultKey, which is null, so with nothing stored this returns null
     * and reads again on the next call.
     */
    public String getAppKey2() {
        if (TextUtils.isEmpty(adKey)) {
            adKey = getSdkStorage().getString(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 237), defaultKey);
        }
        return adKey;
    }

    /**
     * Delegates to SettingsStore; refreshSettings compares this flag with the bridge's value to
     * decide whether to push a new download path.
     */
    public boolean isTrackingEnabled() {
        return SettingsStore.getInstance().isPageEnabled();
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 5.
     */
    public int getSizeLimit() {
        if (sizeLimit == Integer.MAX_VALUE) {
            sizeLimit = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 80), 5);
        }
        return sizeLimit;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isInitialized2() {
        return initialized;
    }

    /**
     * MAX_VALUE sentinel, default 0; only a stored 1 counts as OK.
     */
    public boolean isStatusOk() {
        if (statusState == Integer.MAX_VALUE) {
            statusState = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 171), 0);
        }
        return statusState == 1;
    }

    public FeatureFlags getSessionState() {
        return featureFlags;
    }

    private volatile static boolean cacheLoaded;
    private volatile static boolean cachedFlag2;

    // The first call fixes the value for the whole process.
    public synchronized boolean isCached() {
        // cacheLoaded and cachedFlag2 are static while the lock is the instance, so the first call
        // on any instance captures that instance's cacheMode for all of them. cacheMode starts
        // false and is not assigned elsewhere in the class.
        if (!cacheLoaded){
            cachedFlag2 = cacheMode;
            cacheLoaded = true;
        }
        return cachedFlag2;
    }

    private WhiteScreenDetector adConfig2;
    /**
     * Parsed from storage on the first call; parse replaces adConfig2 with a detector created from
     * the config object, and this then returns that one.
     */
    public WhiteScreenDetector getAdConfig() {
        if (adConfig2 == null) {
            String rawData = getSdkStorage().getString(com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 179), "");
            adConfig2 = WhiteScreenDetector.parse(rawData);
        }
        return adConfig2;
    }
    /**
     * getChannel replaces channel only when it is empty, so this value is returned until parse
     * overwrites it.
     */
    public void resetPlacement() {
        channel = com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 50);
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 0.
     */
    public int getMinCount() {
        if (minCount == Integer.MAX_VALUE) {
            minCount = getSdkStorage().getInt(encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 141), 0);
        }
        return minCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFirstVersion() {
        return version2 == 1;
    }
    private int pageSize2 = Integer.MAX_VALUE;
    private int timeout = 0;

    private float rating = 0f;

    private float scale = 0f;

    private float defaultScale = 8.5f;

    private String rawKey = null;

    private String defaultText = com.encoded.strings.util.StringDecoder.decode(new byte[]{}, 116);

    private int levelLimit = Integer.MAX_VALUE;

    private float sizeThreshold = 2147483647;
    private JSONObject optionsJson = null;
    private JSONObject userConfig = null;

    private int maxRetries = 3;

    private int statusState = Integer.MAX_VALUE;

    private String defaultChannel = encoded.text.decoder.util.TextDecoder.decode(new byte[]{}, 85);

    private int trackCount = 0;
    private String url = "";

    private int retryCount2 = -1;

    private int minLevel = Integer.MAX_VALUE;

    private JSONObject taskJson = null;

    private JSONObject operationJson = null;

    private boolean pending = false;

    private boolean sdkEnabled = false;
    private String versionText;
    private int eiLimit = Integer.MAX_VALUE;
    private int bLimit = Integer.MAX_VALUE;
    private int fcLimit = Integer.MAX_VALUE;
    private int gLimit = Integer.MAX_VALUE;
    private int dMin = Integer.MIN_VALUE;
    private String ttText = null;
    private int bzMin = Integer.MIN_VALUE;
    private int beLimit = Integer.MAX_VALUE;
    private int ifLimit = Integer.MAX_VALUE;
    private boolean fFlag = false;
    private int iLevel = Integer.MAX_VALUE;
    private JSONObject ymJson = null;
    private String mhText = "";
    private int nfLimit = Integer.MAX_VALUE;
    private int bkLimit = Integer.MAX_VALUE;
    private Set<String> lSet = new ConcurrentSkipListSet<>();
    private Set<String> unSet = new ConcurrentSkipListSet<>();
    private Set<String> afSet = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private int ytLimit = Integer.MAX_VALUE;
    private int batchSize2 = Integer.MAX_VALUE;
    private int plLimit = Integer.MAX_VALUE;
    private int zLimit = Integer.MAX_VALUE;
    private long jrTime = 0L;
    private int apCount = 0;
    private long srTime = 0L;
    private int mbLimit = Integer.MAX_VALUE;
    private JSONObject niJson = null;
    private JSONObject jlJson = null;
    private int ibCount = 3;
    private int hpValue = defaultPageLimit;
    private int fgLimit = Integer.MAX_VALUE;
    private int tbLimit = Integer.MAX_VALUE;
    private String qpText = null;
    private int mqLimit = Integer.MAX_VALUE;
    private int ghLimit = Integer.MAX_VALUE;
    private int wuLimit = Integer.MAX_VALUE;
    private int vzCount = 0;
    private float hRatio = 0.0F;
    private boolean lqFlag = false;
    private float nwScale = 8.5F;
    private String eqText = null;
    private String rText = null;
    private String qkText = com.shield.strings.text.StringDecoder.decode(new byte[]{}, 116);
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int jjCount = 2;
    private float floatValue = -1.0F;
    private float pxLimit = 2.1474836E09F;
    private JSONObject kcJson = null;
    private int ciLimit = Integer.MAX_VALUE;
    private int cCount = 2;
    private JSONObject oJson = null;
    private JSONObject saJson = null;
    private boolean rrFlag = false;
    private int pfCount = 3;
    private int jmCount = 0;
    private int wfCount = 1;
    private int eLimit = Integer.MAX_VALUE;
    private JSONObject zhJson = null;
    private int ikCount = 0;
    private String defaultString = null;
    private int gfCount = 0;
    private int hvCount = 0;
    private String hrText = null;
    private int xwCount = 1;
    private boolean xkFlag = true;
    private boolean ztFlag = false;
    private JSONObject giJson = null;
    private int tcCount = 1;
    private String qgText = TextCodec.decode(new byte[]{}, 85);
    private int trCount = 0;
    private ToggleState pyHelper = new ToggleState();
    private int ofCount = 0;
    private String ssText = "";
    private int limit = -1;
    private long jsTime = -1L;
    private int yyCount = 0;
    private long fmLimit = 2147483647L;
    private int auCount = Integer.MAX_VALUE;
    private int oxCount = Integer.MAX_VALUE;
    private int erCount = Integer.MAX_VALUE;
    private int jtCount = Integer.MAX_VALUE;
    private JSONObject tJson = null;

    // Loads every stored setting into its field, then restores the cached key/value entries.
    @Override
    public synchronized void loadConfig() {
        // bannerCore is null until getSdkStorage creates it, and every read below uses the field
        // directly, so this call must come first.
        getSdkStorage();
        // loaded is set before any value is read, so isLoaded reports that loading began rather
        // than that every field was restored; this method is synchronized but isLoaded is not.
        loaded = true;

        batchSize2 = bannerCore.get(TextCodec.decode(new byte[]{}, 69), 100);
        versionText = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 8), TextCodec.decode(new byte[]{}, 23));
        versionFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 248), 1);
        cacheKey = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 104), com.shield.strings.text.StringDecoder.decode(new byte[]{}, 22));
        allowFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 159), false);
        qpText = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 204), TextCodec.decode(new byte[]{}, 145));
        requestUrl = bannerCore.get(TextCodec.decode(new byte[]{}, 86), "");
        cacheTimestamp = bannerCore.get(TextCodec.decode(new byte[]{}, 13), 0L);
        tbLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 143), 3600);
        fgLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 193), 5);
        // fallbackUrl, configVersion, siteSetting, mapPath, adSlotInfo and the ApiResult text use
        // the defaultString field as their default; it is null unless getDefaultString has run
        // before, in which case that text becomes their fallback.
        fallbackUrl = bannerCore.get(TextCodec.decode(new byte[]{}, 242), defaultString);
        configVersion = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 110), defaultString);
        siteSetting = JsonWrapper.fromString(bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 0), defaultString));
        nfLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 88), 1);
        plLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 189), 0);
        ytLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 17), 10);
        lastModified = bannerCore.get(TextCodec.decode(new byte[]{}, 103), 5000L);
        batchSize2 = bannerCore.get(TextCodec.decode(new byte[]{}, 161), 100);
        zLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 11), 1);
        cachedIndex = bannerCore.get(TextCodec.decode(new byte[]{}, 20), -1);
        enabledState = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 231), 0);
        apCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 68), dbCount);
        srTime = bannerCore.get(TextCodec.decode(new byte[]{}, 138), jrTime);
        fallbackMode = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 34), 0);
        bzMin = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 235), 1000);
        beLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 97), 0);
        // adSettings drives getRequestTimeout and getCacheTimeout, which return 5000 whenever it
        // is null.
        adSettings = ExpressRenderConfig.parse(bannerCore.get(TextCodec.decode(new byte[]{}, 200), ""));
        // The stored WebView limit is pushed straight into MultiWebview; parse sets the same limit
        // in both places as soon as it reads it.
        MultiWebview.setMaxWebViewCount(bannerCore.get(TextCodec.decode(new byte[]{}, 155), 0));

        // Stored JSON blocks follow one pattern: an empty string is skipped, and a parse failure
        // is logged or ignored, in both cases leaving the field with whatever it held before.
        String extraStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 236), "");
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                extraConfig = new JSONObject(extraStr);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        String niStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 84), "");
        if (!TextUtils.isEmpty(niStr)) {
            try {
                niJson = new JSONObject(niStr);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        String rzStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 166), "");
        if (!TextUtils.isEmpty(rzStr)) {
            try {
                rawConfig = new JSONObject(rzStr);
            } catch (Exception ignored) {
            }
        }
        String localStr = bannerCore.get(TextCodec.decode(new byte[]{}, 125), "");
        if (!TextUtils.isEmpty(localStr)) {
            try {
                localConfig = new JSONObject(localStr);
            } catch (Exception e) {
                LogUtils.log(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 210), com.shield.strings.text.StringDecoder.decode(new byte[]{}, 101) + e.getMessage());
            }
        }
        eLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 55), 0);
        String zhStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 105), "");
        if (!TextUtils.isEmpty(zhStr)) {
            try {
                zhJson = new JSONObject(zhStr);
            } catch (Exception e) {
                LogUtils.log(TextCodec.decode(new byte[]{}, 238), TextCodec.decode(new byte[]{}, 105) + e.getMessage());
            }
        }

        String disCfg = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 17), "");
        if (!TextUtils.isEmpty(disCfg)) {
            try {
                dislikeConfig = new JSONObject(disCfg);
            } catch (Exception e) {
                LogUtils.log(TextCodec.decode(new byte[]{}, 228), com.shield.strings.text.StringDecoder.decode(new byte[]{}, 61) + e.getMessage());
            }
        }
        String jlStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 124), "");
        if (!TextUtils.isEmpty(jlStr)) {
            try {
                jlJson = new JSONObject(jlStr);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        ibCount = bannerCore.get(TextCodec.decode(new byte[]{}, 96), 5);
        mbLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 68), 0);
        ifLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 60), 1);
        hpValue = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 55), defaultPageLimit);
        cacheSize = bannerCore.get(TextCodec.decode(new byte[]{}, 145), 10);
        deLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 31), 0);
        mapPath = bannerCore.get(TextCodec.decode(new byte[]{}, 182), defaultString);
        jsTime = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 7), 0L);
        limit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 88), 5);
        pxLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 6), 1.0f);
        bkLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 43), 0);
        mqLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 252), 100);
        ghLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 106), 5000);
        wuLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 133), 500);
        vzCount = bannerCore.get(TextCodec.decode(new byte[]{}, 235), 300);
        ratio = bannerCore.get(TextCodec.decode(new byte[]{}, 139), 4.5f);
        lqFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 223), false);
        hRatio = bannerCore.get(TextCodec.decode(new byte[]{}, 103), 1.0f);
        iwFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 208), false);
        nwScale = bannerCore.get(TextCodec.decode(new byte[]{}, 68), 8.5f);
        defaultRatio = bannerCore.get(TextCodec.decode(new byte[]{}, 75), 7.3f);
        disableVideoSound = bannerCore.get(TextCodec.decode(new byte[]{}, 237), false);
        // After this, isDebugEnabled no longer reads storage because debugCount is no longer
        // Integer.MAX_VALUE; persist stores that sentinel as 0, so this default matches.
        debugCount = bannerCore.get(TextCodec.decode(new byte[]{}, 159), 0);
        yLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 249), 3);
        bmCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 16), 3);
        jjCount = bannerCore.get(TextCodec.decode(new byte[]{}, 71), 2);
        adKey = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 253), defaultKey);
        boolValue = bannerCore.get(TextCodec.decode(new byte[]{}, 99), false);
        lastUpdateTime = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 129), 0L);
        // lSet is emptied here but refilled only further down, after other reads and outside any
        // lock, so a reader in between sees an empty set.
        lSet.clear();
        ttText = bannerCore.get(TextCodec.decode(new byte[]{}, 24), "");
        eqText = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 54), com.shield.strings.text.StringDecoder.decode(new byte[]{}, 240));
        rText = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 158), "");
        qkText = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 78), com.shield.strings.text.StringDecoder.decode(new byte[]{}, 42));
        sgLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 100), 1);
        dMin = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 25), 0);
        maxValue = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 146), 1);
        maxLevel = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 3), -1);
        qgText = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 251), com.shield.strings.text.StringDecoder.decode(new byte[]{}, 2));
        iLevel = bannerCore.get(TextCodec.decode(new byte[]{}, 113), 1);
        // HTTP client logging is on for every iLevel except 2; parse applies the same rule.
        com.bytedance.sdk.component.net.client.HttpClientManager.getInstance().setLogEnabled(iLevel != 2);
        maxCount = bannerCore.get(TextCodec.decode(new byte[]{}, 114), 0);


        // blockedPackages is cleared and refilled in place, so holders of the set returned by
        // getStringSet see the new contents; a null or empty stored set leaves it empty.
        Set<String> blockStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 113), Collections.synchronizedSet(new HashSet<>()));
        blockedPackages.clear();
        if (blockStr != null && blockStr.size() != 0) {
            for (String pkg : blockStr) {
                blockedPackages.add(pkg);
            }
        }
        eiLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 35), 0);
        maxRetry = bannerCore.get(TextCodec.decode(new byte[]{}, 16), 2);
        bLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 7), 5);
        gLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 199), 0);
        appKey = bannerCore.get(TextCodec.decode(new byte[]{}, 110), TextCodec.decode(new byte[]{}, 105));
        batchSize = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 26), 0);
        fcLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 119), 0);
        Set<String> lSetIds = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 173), Collections.synchronizedSet(new HashSet<>()));
        if (lSetIds != null && !lSetIds.isEmpty()) {
            for (String id : lSetIds) {
                lSet.add(id);
            }
        }
        // unSet and afSet are rebuilt while holding their own monitors, so code synchronizing on
        // them never sees them half filled; parse rebuilds them the same way.
        synchronized (unSet) {
            unSet.clear();
            Set<String> lIds = bannerCore.get(TextCodec.decode(new byte[]{}, 36), Collections.synchronizedSet(new HashSet<>()));
            if (lIds != null && !lIds.isEmpty()) {
                for (String id : lIds) {
                    unSet.add(id);
                }
            }
        }
        synchronized (afSet) {
            afSet.clear();
            Set<String> afIds = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 167), Collections.synchronizedSet(new HashSet<>()));
            if (afIds != null && !afIds.isEmpty()) {
                for (String id : afIds) {
                    afSet.add(id);
                }
            }
        }

        mhText = bannerCore.get(TextCodec.decode(new byte[]{}, 115), "");
        if (!TextUtils.isEmpty(mhText)) {
            try {
                ymJson = new JSONObject(mhText);
            } catch (JSONException e) {
                LogUtils.logError(TextCodec.decode(new byte[]{}, 245), e);
            }
        }
        String saStr = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 240), "");
        if (!TextUtils.isEmpty(saStr)) {
            try {
                saJson = new JSONObject(saStr);
                // SdkConfigLoader.loadConfig runs only when the stored text parses; a parse
                // failure is logged and skips the call.
                com.bytedance.sdk.openadsdk.core.setting.SdkConfigLoader.loadConfig();
            } catch (JSONException e) {
                LogUtils.logError(TextCodec.decode(new byte[]{}, 143), e);
            }
        }

        floatValue = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 127), 0.0f);
        ciLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 4), 1);
        cCount = bannerCore.get(TextCodec.decode(new byte[]{}, 94), 2);
        rrFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 239), false);
        pfCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 140), 3);
        adSlotInfo = LogConfig.fromJson(bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 150), defaultString));
        dislikeConfig2 = DislikeConfig.parse(bannerCore.get(TextCodec.decode(new byte[]{}, 149), ""));
        fFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 227), false);
        xkFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 225), true);
        ztFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 231), false);
        String giStr = bannerCore.get(TextCodec.decode(new byte[]{}, 109), "");
        if (!TextUtils.isEmpty(giStr)) {
            try {
                giJson = new JSONObject(giStr);
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
        String tStr = bannerCore.get(TextCodec.decode(new byte[]{}, 51), "");
        if (!TextUtils.isEmpty(tStr)) {
            try {
                tJson = new JSONObject(tStr);
                // SensorConfig is updated only when the stored text parses; parse instead passes
                // it whatever the config object holds.
                com.bytedance.sdk.component.panglearmor.stats.SensorConfig.getInstance().update(tJson);
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
        String hxStr = bannerCore.get(TextCodec.decode(new byte[]{}, 199), "");
        if (!TextUtils.isEmpty(hxStr)) {
            try {
                storeEntry = SettingsEntry.fromJson(new JSONObject(hxStr));
            } catch (JSONException ignored) {
            }
        }

        gfCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 71), 0);
        hvCount = bannerCore.get(TextCodec.decode(new byte[]{}, 79), 0);
        hrText = bannerCore.get(TextCodec.decode(new byte[]{}, 247), "");
        xwCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 246), 1);
        // These two counters come from SharedPreferences rather than bannerCore.
        trCount = getPrefs().getInt(TextCodec.decode(new byte[]{}, 51), 0);
        ofCount = getPrefs().getInt(TextCodec.decode(new byte[]{}, 114), 0);
        rbCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 115), 0);
        baseUrl = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 117), "");
        adType = bannerCore.get(TextCodec.decode(new byte[]{}, 239), 0);
        // The session script is kept in the separate config file and read only for adType 1,
        // matching where persist writes it.
        if (adType == 1) {
            ssText = getConfigFile().get(TextCodec.decode(new byte[]{}, 244), "");
        }
        // cwText and ejText live in SharedPreferences and are handed together to
        // SettingLoader.loadSettings; parse does the same after possibly replacing both.
        cwText = getPrefs().getString(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 42), "");

        ejText = getPrefs().getString(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 188), "");
        com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader.loadSettings(cwText, ejText);
        tcCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 254), 1);


        // adConfig is parsed only from non-empty text; refreshSettings, called at the end, starts
        // the live checker only when it is set.
        String apiJson = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 139), defaultString);
        if (!TextUtils.isEmpty(apiJson)) {
            adConfig = ApiResult.parseString(apiJson);
        }
        cyCount = bannerCore.get(TextCodec.decode(new byte[]{}, 211), 0);
        jmCount = bannerCore.get(TextCodec.decode(new byte[]{}, 82), 0);
        wfCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 185), 1);
        ikCount = bannerCore.get(TextCodec.decode(new byte[]{}, 158), 0);
        dcFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 223), true);
        cgHelper = FeatureFlags.parse(bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 162), ""));
        pyHelper = ToggleState.parse(bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 234), ""));
        dnFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 46), false);
        retryLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 205), 0);
        yyCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 139), 0);
        fmLimit = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 60), 3000L);
        auCount = bannerCore.get(TextCodec.decode(new byte[]{}, 223), 0);
        oxCount = bannerCore.get(TextCodec.decode(new byte[]{}, 1), 0);
        erCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 248), 0);
        deg = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 71), 2);
        jtCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 62), 1);
        cacheState = bannerCore.get(TextCodec.decode(new byte[]{}, 14), 1);
        jsonErrorCode = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 38), 0);
        flagYg = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 230), false);
        utCount = bannerCore.get(TextCodec.decode(new byte[]{}, 136), 0);
        dxFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 235), false);
        wifiOnly = bannerCore.get(TextCodec.decode(new byte[]{}, 30), false);
        fqFlag = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 11), false);
        knCount = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 71), 1);
        fetchInterval = bannerCore.get(TextCodec.decode(new byte[]{}, 132), 1);
        autoRefresh = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 225), true);
        failureState = bannerCore.get(TextCodec.decode(new byte[]{}, 213), 1);

        kzFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 230), false);
        disabled = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 101), false);
        trusted = bannerCore.get(TextCodec.decode(new byte[]{}, 123), false);
        // Each settings component restores its own part from the store that persist filled.
        WebUrlInterceptor.restoreConfig(bannerCore);
        com.bytedance.sdk.openadsdk.core.settings.AdSettings.loadGlobalSettings(bannerCore);
        AdConfigCache.loadConfigs(bannerCore);
        AdSettingsCache.readFrom(bannerCore);
        ResourceStore.loadFromStorage(bannerCore);
        VideoConfig.loadFrom(bannerCore);
        String rvStr = bannerCore.get(TextCodec.decode(new byte[]{}, 152), "");
        if (!TextUtils.isEmpty(rvStr)) {
            try {
                oJson = new JSONObject(rvStr);
                com.bykv.vk.openvk.component.video.api.VideoSettings.update(oJson);
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
        String kcStr = bannerCore.get(TextCodec.decode(new byte[]{}, 207), "");

        try {
            if (!TextUtils.isEmpty(kcStr)) {
                kcJson = new JSONObject(kcStr);
            }
        } catch (Exception ignored) {

        }
        // rawSettings defaults to "", and new JSONObject("") throws, which is swallowed, so with
        // nothing stored cachedValues is left as it was. A non-empty object replaces all entries;
        // an empty object also leaves the old entries, since clearing happens only when length() >
        // 0.
        try {
            rawSettings = bannerCore.get(com.shield.strings.text.StringDecoder.decode(new byte[]{}, 146), "");
            JSONObject obj = new JSONObject(rawSettings);
            if (obj.length() > 0) {
                cachedValues.clear();
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = obj.opt(key);
                    cachedValues.put(key, value);
                }
            }
        } catch (Exception ignored) {
        }
        // Runs last so the bridge sync and the live-checker decision see the values just loaded.
        refreshSettings();
    }
    private String cachedText = null;
    private JSONObject extraObject = null;
    private String extraObjectText = "";
    private int concurrencyLimit = Integer.MAX_VALUE;
    private int batchLimit = Integer.MAX_VALUE;
    private int playModeDefault = 0;
    private int playMode = 0;
    private int frequency = Integer.MAX_VALUE;
    private int clampedCount = Integer.MAX_VALUE;
    private int defaultCount = 2;
    private int unitCount = 1;
    private boolean visibleFlag = true;
    private boolean readyFlag = false;
    private int prefsValue = 0;
    private int reserveCount = 0;
    private int autoPlayMode = Integer.MAX_VALUE;
    public int displayType = 0;
    private boolean primaryEnabled = true;
    private boolean dirtyFlag = false;
    private int remoteMode = 0;
    private Boolean storedDebugFlag = null;
    private Boolean enabledCache = null;
    private volatile int cachedLevel = Integer.MAX_VALUE;

    /**
     * A value still at Integer.MAX_VALUE after the read is reported as 0; loadConfig sets
     * retryLimit with default 0, after which storage is not read here.
     */
    public int getRetryLimit2() {
        if (this.retryLimit == Integer.MAX_VALUE) {
            this.retryLimit = getSdkStorage().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 140), 0);
        }
        int value = this.retryLimit;
        if (value == Integer.MAX_VALUE) {
            return 0;
        }
        return value;
    }

    /**
     * Loaded once through the MAX_VALUE sentinel, default 5.
     */
    public int getFrequency() {
        if (frequency == Integer.MAX_VALUE) {
            frequency = getSdkStorage().getInt(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 247), 5);
        }
        return frequency;
    }

    /**
     * -1 is the sentinel; loadConfig and parse assign jsTime directly with default 0, after which
     * storage is not read here.
     */
    public long getTimestamp() {
        if (jsTime == -1) {
            jsTime = getSdkStorage().getLong(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 56), 0L);
        }
        return jsTime;
    }

    /**
     * Reads storage on every call and copies the result into allowFlag, which persist later writes
     * back, so calling it replaces any value parse set for allowFlag.
     */
    public boolean isEnabled2() {
        boolean enabled = getSdkStorage().getBoolean(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 4), false);
        this.allowFlag = enabled;
        return enabled;
    }

    /**
     * Reads storage on each call and overwrites the public displayType field with the result.
     */
    public int getDisplayType() {
        int type = getSdkStorage().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 255), 0);
        this.displayType = type;
        return type;
    }

    public int getDefaultCount() {
        return this.defaultCount;
    }

    /**
     * String.compareTo orders the version names character by character, not numerically: "4.10.0"
     * is less than "4.9.0" because '1' sorts before '9'. Below the minimum the method returns
     * false without touching the cached flags.
     */
    public boolean isDebugEnabled2() {
        if (!TextUtils.isEmpty(SdkVersion.getVersionName())) {
            if (SdkVersion.getVersionName().compareTo(SdkVersion.minVersionName) < 0) {
                return false;
            }
        }
        // enabledCache short-circuits every later call; the first pass reads storage once into
        // storedDebugFlag and copies it across, so the stored flag is consulted at most once per
        // object.
        Boolean bool = this.enabledCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        if (this.storedDebugFlag == null) {
            this.storedDebugFlag = Boolean.valueOf(getSdkStorage().getBoolean(com.text.codec.util.StringDecoder.decode(new byte[]{}, 207), false));
        }
        Boolean storedFlag = this.storedDebugFlag;
        this.enabledCache = storedFlag;
        return storedFlag.booleanValue();
    }

    /**
     * MAX_VALUE sentinel, default 0; only a stored 1 turns auto play on.
     */
    public boolean isAutoPlay() {
        if (this.autoPlayMode == Integer.MAX_VALUE) {
            this.autoPlayMode = getSdkStorage().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 148), 0);
        }
        return this.autoPlayMode == 1;
    }

    /**
     * extraConfig is shared with parse, which sets it from the response and may set it to null,
     * and with getExtraConfig; storage is read only while it is null.
     */
    public JSONObject getSettingsJson() {
        if (this.extraConfig == null) {
            String json = getSdkStorage().getString(com.text.codec.util.StringDecoder.decode(new byte[]{}, 19), "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    this.extraConfig = new JSONObject(json);
                } catch (Exception e) {
                }
            }
        }
        return this.extraConfig;
    }

    /**
     * Storage is consulted only while blockedPackages is empty, so an empty stored set means a
     * read on every call. The live synchronized set is returned, and parseSettings and loadConfig
     * clear and refill that same object.
     */
    public Set<String> getStringSet() {
        if (this.blockedPackages.isEmpty()) {
            Set<String> stored = getSdkStorage().getStringSet(com.text.codec.util.StringDecoder.decode(new byte[]{}, 190), Collections.synchronizedSet(new HashSet()));
            if (stored != null && stored.size() != 0) {
                Iterator<String> it = stored.iterator();
                while (it.hasNext()) {
                    this.blockedPackages.add(it.next());
                }
            }
        }
        return this.blockedPackages;
    }

    /**
     * playModeDefault is 0, so 0 is both sentinel and default; only a stored 1 turns play on.
     */
    public boolean isPlayEnabled() {
        if (this.playMode == this.playModeDefault) {
            this.playMode = getSdkStorage().getInt(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 217), this.playModeDefault);
        }
        return this.playMode == 1;
    }

    /**
     * Negative marks not loaded (the field starts at -1); loadConfig sets floatValue with default
     * 0 and parse from the response, after which storage is not read here.
     */
    public float getFloatValue() {
        if (this.floatValue < 0.0f) {
            this.floatValue = getSdkStorage().getFloat(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 117), 0.0f);
        }
        return this.floatValue;
    }

    /**
     * The raw text is kept in extraObjectText before parsing; an empty value is not parsed and a
     * malformed one is logged, leaving extraObject null for another try on the next call.
     */
    public JSONObject getExtraObject() {
        if (this.extraObject == null) {
            String json = getSdkStorage().getString(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 182), "");
            this.extraObjectText = json;
            if (!TextUtils.isEmpty(json)) {
                try {
                    this.extraObject = new JSONObject(this.extraObjectText);
                } catch (JSONException e) {
                    LogUtils.error(e);
                }
            }
        }
        return this.extraObject;
    }

    /**
     * Read from SharedPreferences; 0 doubles as the sentinel, so a stored 0 is read again each
     * call.
     */
    public int getIntValue() {
        if (this.prefsValue == 0) {
            this.prefsValue = getPrefs().getInt(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 133), 0);
        }
        return this.prefsValue;
    }

    public boolean isModeOne() {
        return getConcurrency() == 1;
    }

    /**
     * Negative becomes 3 without changing the field; 0 is returned as is.
     */
    public int getClampedCount() {
        if (this.clampedCount == Integer.MAX_VALUE) {
            this.clampedCount = getSdkStorage().getInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 206), 3);
        }
        int count = this.clampedCount;
        return count < 0 ? 3 : count;
    }

    /**
     * maxCount is also assigned by parseSettings and loadConfig with default 0, so storage is read
     * here only before either has run.
     */
    public int getMaxCount2() {
        if (this.maxCount == Integer.MAX_VALUE) {
            this.maxCount = getSdkStorage().getInt(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 172), 0);
        }
        return this.maxCount;
    }

    /**
     * cachedLevel is volatile; loaded once through the MAX_VALUE sentinel with default 1.
     */
    public int getCachedLevel() {
        if (this.cachedLevel == Integer.MAX_VALUE) {
            this.cachedLevel = getSdkStorage().getInt(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 91), 1);
        }
        return this.cachedLevel;
    }

    public boolean isPrimaryEnabled() {
        return this.primaryEnabled;
    }

    /**
     * Returns null only for a null object; any other input yields an entry, with defaults for
     * absent keys. type and mode are limited to 0, 1 or 2: an out-of-range type becomes 1 and an
     * out-of-range mode becomes 0, so type 5 and mode -1 end up as 1 and 0. getConfig and
     * getCachedConfig pass an object holding only the key to build an all-default entry.
     */
    private static CacheEntry parseAdConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String slotId = jsonObject.optString(com.text.codec.util.StringDecoder.decode(new byte[]{}, 198));
        boolean primaryFlag = AdModelJson.getBooleanOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 127), false);
        long timeValue = AdModelJson.getLongOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 200), 0L);
        boolean secondaryFlag = AdModelJson.getBooleanOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 160), false);
        int level = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 108), 1);
        int type = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 75), 1);
        int mode = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 162), 0);
        int retryTimes = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 85), 2);
        int switchValue = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 70), 1);
        int offset = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 247), 0);
        int priority = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 107), 0);
        int enableValue = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 114), 1);
        int delay = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 71), 0);
        int preloadCount = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 144), 0);
        int playCount = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 164), 1);
        int interval = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 203), 1500);
        boolean tertiaryFlag = AdModelJson.getBooleanOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 2), false);
        int maxRetries = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 98), 2);
        int percent = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 103), 100);
        int timeout = AdModelJson.getIntOrDefault(jsonObject, runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 4), 2000);
        int extraValue = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 72), 0);
        int index = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 57), -1);
        int fallbackValue = AdModelJson.getIntOrDefault(jsonObject, com.text.codec.util.StringDecoder.decode(new byte[]{}, 237), 0);
        if (!isBasicType(type)) {
            type = 1;
        }
        if (!isBasicType(mode)) {
            mode = 0;
        }
        return CacheEntry.create().setSlotId(slotId).setLevel(level).setType(type).setRetryTimes(retryTimes)
                .setSwitchValue(switchValue).setPriority(priority).setEnableValue(enableValue).setDelay(delay)
                .setMode(mode).setPlayCount(playCount).setOffset(offset).setInterval(interval)
                .setTimeout(timeout).setMaxRetries(maxRetries).setPercent(percent).setPreloadCount(preloadCount)
                .setTertiaryFlag(tertiaryFlag).setExtraValue(extraValue).setTimeValue(timeValue)
                .setPrimaryFlag(primaryFlag).setSecondaryFlag(secondaryFlag).setIndex(index)
                .setFallbackValue(fallbackValue);
    }

    /**
     * Looks up through the AppContextHolder instance's cache route rather than this; any
     * exception, including one from a missing registered instance, gives false. hasConfig performs
     * the same test.
     */
    public boolean hasCachedConfig(String str) {
        try {
            CacheEntry entry = AppContextHolder.getSettings().getCachedConfig(String.valueOf(str));
            return (entry == null || entry.value == null) ? false : true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The assignment inside the condition runs only when the field is empty: storage is read then,
     * and a fixed text is used if storage also gives an empty value. loadConfig uses this field as
     * the default for several reads, so calling this earlier changes those defaults.
     */
    public String getDefaultString() {
        if (TextUtils.isEmpty(this.defaultString) && TextUtils.isEmpty(this.defaultString = getSdkStorage()
                .getString(com.text.codec.util.StringDecoder.decode(new byte[]{}, 30),
                com.text.codec.util.StringDecoder.decode(new byte[]{}, 166)))) {
            this.defaultString = runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 205);
        }
        return this.defaultString;
    }

    /**
     * Empty input and two fixed ids never use remote. remoteMode 0 means off and is also the
     * sentinel, so it is re-read on every call while storage holds 0. Mode 2 allows every id; any
     * other non-zero mode allows only ids listed by containsId.
     */
    public boolean shouldUseRemote(String str) {
        if (TextUtils.isEmpty(str) || str.equals(com.text.codec.util.StringDecoder.decode(new byte[]{}, 119)) || str.equals(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 141))) {
            return false;
        }
        if (this.remoteMode == 0) {
            this.remoteMode = getSdkStorage().getInt(runtime.text.codec.decode.impl.ByteStringDecoder.decode(new byte[]{}, 211), 0);
        }
        int mode = this.remoteMode;
        if (mode == 0) {
            return false;
        }
        return mode == 2 || containsId(str);
    }

    /**
     * A null id counts as OK; otherwise the entry from the AppContextHolder instance's cache route
     * must have status 1, where a miss yields the default entry built by parseAdConfig.
     */
    public boolean isStatusOk(String str) {
        if (str == null) {
            return true;
        }
        return AppContextHolder.getSettings().getCachedConfig(str).status == 1;
    }
    private int uploadSizeLimit = Integer.MAX_VALUE;

    private int intervalLimit = Integer.MAX_VALUE;
    private int featureLimit = Integer.MAX_VALUE;

    private int regionLimit = Integer.MAX_VALUE;
    private int minValue = Integer.MIN_VALUE;
    private String labelText = null;
    private int uploadInterval = Integer.MAX_VALUE;

    /**
     * In-memory cache of parsed entries, keyed by their id.
     */
    private final Map<String, CacheEntry> pendingMap = new ConcurrentHashMap<>();

    private int switchValue = Integer.MAX_VALUE;

    private int extraLimit = Integer.MAX_VALUE;
    private String savedValue = "";

    /**
     * Looks up an entry in memory, then in the persistent store; falls back to a default entry for the key.
     */
    public CacheEntry getConfig(String key) {
        // A null key gets an all-default entry that is not cached. A key found nowhere gets a
        // default entry carrying the key, also not cached, so each later miss reads storage again.
        // JSONObject.put throws only for a null name, which the first check excludes.
        if (key == null) {
            return parseAdConfig(new JSONObject());
        }
        CacheEntry cacheEntry = pendingMap.get(key);
        if (cacheEntry == null) {
            cacheEntry = loadFromStorage(key);
        }
        if (cacheEntry == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringCipher.decode(new byte[]{}, 52), key);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            cacheEntry = parseAdConfig(jsonObject);
        }
        return cacheEntry;
    }

    /**
     * Created on first need by loadFromStorage or saveConfigs and used only when getSessionStorage
     * returns null; its null check is not locked.
     */
    private volatile SharedPreferences defaultPrefs = null;


    /**
     * Reads from the session store when available, otherwise from SharedPreferences named by the
     * platform tag, under the prefixed key. Only a successfully parsed entry is cached in
     * pendingMap; empty text or any failure, which is logged, returns null and leaves the map
     * unchanged.
     */
    private CacheEntry loadFromStorage(String key) {
        AdCache ad = getSessionStorage();
        CacheEntry cacheEntry = null;
        try {
            String sdkConfig;
            if (ad == null) {
                if (defaultPrefs == null) {
                    defaultPrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPlatformTag(), Context.MODE_PRIVATE);
                }
                sdkConfig = defaultPrefs.getString(buildPrefixedKey(key), "");
            } else {
                sdkConfig = ad.getString(buildPrefixedKey(key), "");
            }
            if (!TextUtils.isEmpty(sdkConfig)) {
                cacheEntry = parseAdConfig(new JSONObject(sdkConfig));
                pendingMap.put(key, cacheEntry);
            }
        } catch (Throwable e) {
            LogUtils.log(StringCipher.decode(new byte[]{}, 96), new StringBuilder(com.strings.codec.StringDecoder.decode(new byte[]{}, 121)).append(e.getMessage()).toString());
        }
        return cacheEntry;
    }

    /**
     * Same steps as loadFromStorage but against cachePrefs, which initCache creates before use; a
     * missing key yields null, which TextUtils.isEmpty treats as empty.
     */
    private CacheEntry loadFromCache(String key) {
        CacheEntry cacheEntry = null;
        try {
            initCache();
            String cachedGlobalConfig = cachePrefs.getString(buildPrefixedKey(key), null);
            if (!TextUtils.isEmpty(cachedGlobalConfig)) {
                cacheEntry = parseAdConfig(new JSONObject(cachedGlobalConfig));
                pendingMap.put(key, cacheEntry);
            }
        } catch (Throwable e) {
            LogUtils.log(StringCipher.decode(new byte[]{}, 64), new StringBuilder(StringCipher.decode(new byte[]{}, 151)).append(e.getMessage()).toString());
        }
        return cacheEntry;
    }

    /**
     * The raw value is kept in switchValue while the result is limited: 0 and 1 pass through,
     * anything else returns 1. Example: a response value of 5 leaves switchValue at 5 and returns
     * 1; a missing key returns 1.
     */
    private int parseSwitch(JSONObject json) {
        switchValue = json.optInt(com.strings.codec.StringDecoder.decode(new byte[]{}, 171), 1);
        return switchValue != 0 && switchValue != 1 ? 1 : switchValue;
    }

    private boolean containsId(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            baseUrl = getSdkStorage().getString(StringCipher.decode(new byte[]{}, 122), "");
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        // baseUrl is split into ids with String.split, which takes the separator as a regular
        // expression; a match needs exact, case-sensitive equality with one of the parts.
        String[] split = baseUrl.split(StringCipher.decode(new byte[]{}, 35));
        if (split.length == 0) {
            return false;
        }
        for (String id : split) {
            if (str.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-null JSON sets each field from its key; the numeric fields get the same defaults the
     * null branch assigns directly. blockedPackages is cleared in both branches, and empty strings
     * in the array are skipped, so an array of "a", "" and "b" leaves a and b.
     */
    private void parseSettings(JSONObject json) {
        if (json != null) {
            maxCount = json.optInt(com.strings.codec.StringDecoder.decode(new byte[]{}, 196), 0);
            JSONArray optJSONArray = json.optJSONArray(com.strings.codec.StringDecoder.decode(new byte[]{}, 60));
            blockedPackages.clear();
            if (!(optJSONArray == null || optJSONArray.length() == 0)) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String optString = optJSONArray.optString(i);
                    if (!TextUtils.isEmpty(optString)) {
                        blockedPackages.add(optString);
                    }
                }
            }
            uploadSizeLimit = json.optInt(com.strings.codec.StringDecoder.decode(new byte[]{}, 18), 0);
            maxRetry = json.optInt(com.strings.codec.StringDecoder.decode(new byte[]{}, 71), 2);
            intervalLimit = json.optInt(com.strings.codec.StringDecoder.decode(new byte[]{}, 224), 5);
            regionLimit = json.optInt(StringCipher.decode(new byte[]{}, 41), 0);
            appKey = json.optString(StringCipher.decode(new byte[]{}, 154), StringCipher.decode(new byte[]{}, 185));
            batchSize = json.optInt(StringCipher.decode(new byte[]{}, 194), 0);
            featureLimit = json.optInt(com.strings.codec.StringDecoder.decode(new byte[]{}, 56), 0);
            return;
        }
        maxCount = 0;
        blockedPackages.clear();
        uploadSizeLimit = 0;
        maxRetry = 2;
        intervalLimit = 5;
        regionLimit = 0;
        appKey = com.strings.codec.StringDecoder.decode(new byte[]{}, 167);
        batchSize = 0;
        featureLimit = 0;
    }

    /**
     * Nothing happens unless the response holds a non-empty array; then pendingMap is cleared
     * first, so entries missing from the new array disappear from memory while their stored copies
     * remain.
     */
    private void saveConfigs(JSONObject result) {
        JSONArray array = result.optJSONArray(StringCipher.decode(new byte[]{}, 24));
        SharedPreferences.Editor cacheEditor = null;
        if (array != null) {
            int jsonLength = array.length();
            if (jsonLength > 0) {
                pendingMap.clear();
                initCache();
                AdCache ad = getSessionStorage();
                SharedPreferences.Editor editor = null;
                if (ad == null) {
                    if (defaultPrefs == null)
                        defaultPrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPlatformTag(), Context.MODE_PRIVATE);
                    editor = defaultPrefs.edit();
                }
                for (int i = 0; i < jsonLength; i++) {
                    JSONObject optJSONObject = array.optJSONObject(i);
                    // Array elements that are not JSON objects come back as null from
                    // optJSONObject, parse to null and are skipped.
                    CacheEntry cacheEntry = parseAdConfig(optJSONObject); 
                    if (cacheEntry != null) {
                        pendingMap.put(cacheEntry.key, cacheEntry);
                        // Entries flagged as cacheable are also written to the cache preferences.
                        if (com.bytedance.sdk.openadsdk.core.settings4.SettingsCache.getInstance().isCacheable(cacheEntry.getName())) {
                            // Entries that SettingsCache marks cacheable also go to cachePrefs
                            // through a lazily opened editor; if cachePrefs is still null, no
                            // cache copy is written.
                            if (cacheEditor == null && cachePrefs != null) {
                                cacheEditor = cachePrefs.edit();
                            }
                            if (cacheEditor != null) {
                                cacheEditor.putString(buildPrefixedKey(cacheEntry.key), optJSONObject.toString());
                            }
                        }
                        // Every entry is also written under the prefixed key to the session store
                        // when available, otherwise through the SharedPreferences editor, matching
                        // where loadFromStorage reads.
                        if (ad != null) {
                            ad.put(buildPrefixedKey(cacheEntry.key), optJSONObject.toString());
                        } else if (editor != null) {
                            editor.putString(buildPrefixedKey(cacheEntry.key), optJSONObject.toString());
                        }
                        com.bytedance.sdk.openadsdk.tools.Tracker.record(cacheEntry.key, optJSONObject);
                    }
                }
                // Both editors are committed synchronously after the loop, while the session store
                // writes already happened inside it; a thrown error is logged and ends the method.
                try {
                    if (cacheEditor != null) {
                        cacheEditor.commit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                } catch (Throwable e) {
                    LogUtils.log(StringCipher.decode(new byte[]{}, 226), new StringBuilder(StringCipher.decode(new byte[]{}, 63)).append(e.getMessage()).toString());
                }
            }
        }
    }

    /**
     * Both lookups use getCachedConfig, and String.valueOf turns a null argument into the text
     * "null", so a real key is always passed.
     */
    public int getValueById(int i) {
        return getCachedConfig(String.valueOf(i)).id;
    }

    public int getValueByKey(String str) {
        return getCachedConfig(String.valueOf(str)).count;
    }

    public boolean hasConfig(String str) {
        try {
            CacheEntry cachedConfig = AppContextHolder.getSettings().getCachedConfig(String.valueOf(str));
            if (cachedConfig == null || cachedConfig.value == null) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * With no express render config every ad type gets 5000 ms. A known type name is matched by
     * hash code and then by equals, so a string that only shares a hash still falls to the
     * default. Each of the five names maps to its own key for adSettings; unknown names and
     * non-positive results give 5000. The argument must not be null, since hashCode is called on
     * it.
     */
    public int getRequestTimeout(String str) {
        if (adSettings == null) {
            return 5000;
        }
        int hashCode = str.hashCode();
        int index = -1;
        if (hashCode != -1695837674) {
            if (hashCode != -1364000502) {
                if (hashCode != -764631662) {
                    if (hashCode != -712491894) {
                        if (hashCode == 1912999166 && str.equals(com.strings.codec.StringDecoder.decode(new byte[]{}, 201))) {
                            index = 4;
                        }
                    } else if (str.equals(StringCipher.decode(new byte[]{}, 130))) {
                        index = 0;
                    }
                } else if (str.equals(StringCipher.decode(new byte[]{}, 56))) {
                    index = 3;
                }
            } else if (str.equals(StringCipher.decode(new byte[]{}, 44))) {
                index = 2;
            }
        } else if (str.equals(com.strings.codec.StringDecoder.decode(new byte[]{}, 31))) {
            index = 1;
        }
        int i;
        if (index == 0) {
            i = adSettings.getRequestTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 62));
        } else if (index == 1) {
            i = adSettings.getRequestTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 91));
        } else if (index == 2) {
            i = adSettings.getRequestTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 68));
        } else if (index == 3) {
            i = adSettings.getRequestTimeout(StringCipher.decode(new byte[]{}, 80));
        } else if (index == 4) {
            i = adSettings.getRequestTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 253));
        } else {
            i = 5000;
        }
        if (i > 0) {
            return i;
        }
        return 5000;
    }

    /**
     * Looks up an entry in memory, then in the cache preferences; falls back to a default entry for the key.
     */
    public CacheEntry getCachedConfig(String key) {
        // Same fallback rules as getConfig, but the storage read goes to cachePrefs through
        // loadFromCache; a default entry for a missed key is not cached.
        if (key == null) {
            return parseAdConfig(new JSONObject());
        }
        CacheEntry cacheEntry = pendingMap.get(key);
        if (cacheEntry == null) {
            cacheEntry = loadFromCache(key);
        }
        if (cacheEntry == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(com.strings.codec.StringDecoder.decode(new byte[]{}, 36), key);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            cacheEntry = parseAdConfig(jsonObject);
        }
        return cacheEntry;
    }

    /**
     * Uses the same five hash codes and fallback rules as getRequestTimeout but asks adSettings
     * for cache timeouts; the compared names and the keys are separate constants.
     */
    public int getCacheTimeout(String str) {
        if (adSettings == null) {
            return 5000;
        }
        int hashCode = str.hashCode();
        int index = -1;
        if (hashCode != -1695837674) {
            if (hashCode != -1364000502) {
                if (hashCode != -764631662) {
                    if (hashCode != -712491894) {
                        if (hashCode == 1912999166 && str.equals(StringCipher.decode(new byte[]{}, 108))) {
                            index = 4;
                        }
                    } else if (str.equals(StringCipher.decode(new byte[]{}, 239))) {
                        index = 0;
                    }
                } else if (str.equals(com.strings.codec.StringDecoder.decode(new byte[]{}, 161))) {
                    index = 3;
                }
            } else if (str.equals(com.strings.codec.StringDecoder.decode(new byte[]{}, 184))) {
                index = 2;
            }
        } else if (str.equals(com.strings.codec.StringDecoder.decode(new byte[]{}, 109))) {
            index = 1;
        }
        int i;
        if (index == 0) {
            i = adSettings.getCacheTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 224));
        } else if (index == 1) {
            i = adSettings.getCacheTimeout(StringCipher.decode(new byte[]{}, 168));
        } else if (index == 2) {
            i = adSettings.getCacheTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 71));
        } else if (index == 3) {
            i = adSettings.getCacheTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 16));
        } else if (index == 4) {
            i = adSettings.getCacheTimeout(com.strings.codec.StringDecoder.decode(new byte[]{}, 5));
        } else {
            i = 5000;
        }
        if (i > 0) {
            return i;
        }
        return 5000;
    }
    private String keyText;
    private int primaryBound = Integer.MAX_VALUE;
    private int secondaryBound = Integer.MAX_VALUE;
    private int modeLevel = Integer.MAX_VALUE;
    private JSONObject opJson = null;
    private boolean llFlag = false;
    private boolean ijFlag = false;
    private boolean iwFlag = false;
    public int cyCount = 0;
    private FeatureFlags cgHelper = new FeatureFlags();
    private boolean dcFlag = true;
    private boolean dnFlag = false;
    private int rbCount = 0;
    private int xjValue = Integer.MAX_VALUE;
    private boolean flagYg = false;
    private int utCount = 0;
    private String rawSettings = "";
    private Boolean boolValue = null;
    private String cwText;
    private String ejText;
    private int versionFlag;
    private int knCount;
    private int failureState;
    private long timeWindow;
    private boolean dxFlag;
    private boolean fqFlag;
    private boolean kzFlag;
    private boolean disabled;
    private boolean trusted;

    /**
     * Parses the full settings JSON object, fills the fields and hands the
     * relevant parts to the dependent components.
     */
    @Override
    public void parse(JSONObject json) {
        // json must not be null, since the first optString call would throw. Each field below
        // takes its response value, or the stated default when the key is missing.
        eqText = json.optString(OO.oo0oOoOO(new byte[]{}, 105),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 76));
        rText = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 158), "");
        channel = json.optString(OO.oo0oOoOO(new byte[]{}, 92),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 227));
        qpText = json.optString(OO.oo0oOoOO(new byte[]{}, 175),
                OO.oo0oOoOO(new byte[]{}, 31));
        requestUrl = json.optString(OO.oo0oOoOO(new byte[]{}, 82));
        extraConfig = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 51));
        cacheTimestamp = json.optLong(OO.oo0oOoOO(new byte[]{}, 236));

        JSONObject timeInfo = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 204));
        // The editor gathers values from several sections and writes them to SettingsStore in one
        // commit near the end; setters for a section run only when that section exists, leaving
        // those values unset in the editor otherwise.
        SettingsStore.Editor exposureEditor = new SettingsStore.Editor();
        if (timeInfo != null) {
            // The value is multiplied by 1000 before it is handed over, so 3600 becomes 3,600,000.
            exposureEditor.setTimeMillis(timeInfo.optLong(OO.oo0oOoOO(new byte[]{}, 128)) * 1000L);
            exposureEditor.setCount(timeInfo.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 79)));
            exposureEditor.setRatio((float) timeInfo.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 232)));
        }

        fgLimit = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), 5);
        tbLimit = json.optInt(OO.oo0oOoOO(new byte[]{}, 224), 3600);

        keyText = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 124), defaultKey);
        boolValue = json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 126));

        // Without this object the strings are reset on SettingsStore directly instead of through
        // the editor.
        JSONObject ccpaInfo = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 108));
        if (ccpaInfo != null) {
            exposureEditor.setPrimaryText(ccpaInfo.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 198)));
            exposureEditor.setSecondaryText(ccpaInfo.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 30)));
        } else {
            SettingsStore.getInstance().resetStrings();
        }

        modeLevel = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 125), 1);
        rrFlag = json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 198), false);
        // A missing block is passed as null, which makes parseSettings reset its fields and clear
        // blockedPackages, so absence resets those values instead of keeping them.
        parseSettings(json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 168)));

        kcJson = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 81));
        // With the block present, pxLimit defaults to 1.0 and floatValue falls back to pxLimit
        // unless its key is present; with the block absent, pxLimit resets to 1.0 while floatValue
        // keeps its previous value.
        if (kcJson != null) {
            pxLimit = (float) kcJson.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 55), 1.0);
            floatValue = kcJson.has(oo0oOoOO.oo0oOoOO(new byte[]{}, 230))
                ? (float) kcJson.optDouble(OO.oo0oOoOO(new byte[]{}, 175))
                : pxLimit;
        } else {
            pxLimit = 1.0f;
        }

        configVersion = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 233));
        siteSetting = JsonWrapper.fromJson(json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 0)));

        // parseSwitch limits the result to 0 or 1 and keeps the raw value in switchValue.
        nfLimit = parseSwitch(json);
        LogUtils.log(OO.oo0oOoOO(new byte[]{}, 125), OO.oo0oOoOO(new byte[]{}, 221) + nfLimit);

        deLimit = json.optInt(OO.oo0oOoOO(new byte[]{}, 206), 0);
        featureFlag = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 135), Integer.MAX_VALUE);
        bkLimit = json.optInt(OO.oo0oOoOO(new byte[]{}, 241), 1);
        mqLimit = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 137), 100);

        // SettingsManager parses the same full response for its own settings.
        SettingsManager.getInstance().parseConfig(json);

        // Everything up to the end of this branch runs only when the config object exists; when it
        // is absent these fields keep their current values rather than resetting, and persist then
        // writes those old values back.
        JSONObject config = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 101));
        if (config != null) {
            appName = config.optString(OO.oo0oOoOO(new byte[]{}, 33), oo0oOoOO.oo0oOoOO(new byte[]{}, 163));
            versionFlag = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 159), 1);
            cacheKey = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 101), OO.oo0oOoOO(new byte[]{}, 237));
            allowFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 99), false);
            disableVideoSound = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 66), false);
            // The boolean becomes 1 or 0, so isDebugEnabled's comparison with 1 works and the
            // MAX_VALUE sentinel is replaced.
            debugCount = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 127), false) ? 1 : 0;

            ghLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), 5000);
            wuLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 91), 500);
            vzCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 87), 300);
            ratio = (float) config.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 196), 4.5);
            hRatio = (float) config.optDouble(OO.oo0oOoOO(new byte[]{}, 170), 1.0);
            lqFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 88), false);

            // adSettings changes only for a non-empty string; otherwise the previous render
            // config, and with it the request and cache timeouts, stays in force.
            String demoOption = config.optString(OO.oo0oOoOO(new byte[]{}, 37));
            if (!TextUtils.isEmpty(demoOption)) {
                adSettings = ExpressRenderConfig.parse(demoOption);
            }

            sgLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 34), 1);
            exposureEditor.setEnabled(config.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), false));

            dMin = config.optInt(OO.oo0oOoOO(new byte[]{}, 222), 0);
            maxValue = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), 1);
            maxLevel = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 129), -1);

            yLimit = config.optInt(OO.oo0oOoOO(new byte[]{}, 68), 3);
            bmCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 52), 3);
            jjCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 56), 2);
            qkText = config.optString(OO.oo0oOoOO(new byte[]{}, 162), OO.oo0oOoOO(new byte[]{}, 141));
            qgText = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 132), oo0oOoOO.oo0oOoOO(new byte[]{}, 75));
            iLevel = config.optInt(OO.oo0oOoOO(new byte[]{}, 212), 1);
            exposureEditor.setCode(config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), 40001));

            // The new iLevel reaches HTTP logging at once: every level except 2 turns logging on.
            HttpClientManager.getInstance().setLogEnabled(iLevel != 2);

            plLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), 0);
            ytLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 185), 10);
            lastModified = config.optLong(OO.oo0oOoOO(new byte[]{}, 47), 5000L);
            batchSize2 = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 62), 100);
            zLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 112), 1);

            cachedIndex = config.optInt(OO.oo0oOoOO(new byte[]{}, 115), -1);
            enabledState = config.optInt(OO.oo0oOoOO(new byte[]{}, 44), 0);
            srTime = config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 35), jrTime);
            apCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 127), dbCount);
            ifLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 228), 1);
            fallbackMode = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 251), 0);

            bzMin = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 47), 1000);
            beLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), 0);
            extraLimit = config.optInt(OO.oo0oOoOO(new byte[]{}, 183), 0);

            niJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 120));
            jlJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 159));
            ibCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 169), 5);

            localConfig = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 46));
            rawConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 255));
            eLimit = config.optInt(OO.oo0oOoOO(new byte[]{}, 3), 0);
            zhJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 253));
            dislikeConfig = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 254));

            exposureEditor.setDuration(config.optInt(OO.oo0oOoOO(new byte[]{}, 177), 14));
            exposureEditor.setSwitch(config.optInt(OO.oo0oOoOO(new byte[]{}, 201), 1));
            exposureEditor.setLimit(config.optInt(OO.oo0oOoOO(new byte[]{}, 68), 0));
            exposureEditor.setMode(config.optInt(OO.oo0oOoOO(new byte[]{}, 163), 0));
            exposureEditor.setConfigText(config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 81), ""));
            // The editor receives the dislike JSON just read, which is null when the key is
            // absent.
            exposureEditor.setConfig(dislikeConfig);
            exposureEditor.setPercent(config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 65), 100));

            JSONObject apiConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 29));
            if (apiConfig != null) {
                llFlag = apiConfig.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 162));
                opJson = apiConfig.optJSONObject(OO.oo0oOoOO(new byte[]{}, 246));
                ijFlag = apiConfig.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 204));
            }

            JSONObject cacheConfig = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 6));
            if (cacheConfig != null) {
                iwFlag = cacheConfig.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 55));
                nwScale = (float) cacheConfig.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 178));
                defaultRatio = (float) cacheConfig.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 197));
            }

            hpValue = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 13), defaultPageLimit);
            mbLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 246), 0);
            ttText = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), "");
            pfCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 92), 3);
            cacheSize = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), 10);

            limit = config.optInt(OO.oo0oOoOO(new byte[]{}, 217), 5);
            jsTime = config.optLong(OO.oo0oOoOO(new byte[]{}, 208), 0L);
            adConfig2 = WhiteScreenDetector.create(config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 211)));

            jmCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 52), 0);

            wfCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 158), 1);
            ikCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 90), 0);

            adSlotInfo = LogConfig.fromJson(config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 30)));
            dislikeConfig2 = DislikeConfig.fromJson(
                config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 113))
            );
            fFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 32), false);

            JSONObject fcConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 126));
            if (fcConfig != null) {
                gfCount = fcConfig.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 91), 0);
                hvCount = fcConfig.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 185), 0);
                hrText = fcConfig.optString(OO.oo0oOoOO(new byte[]{}, 245), "");
            }

            xwCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 57), 1);
            saJson = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 131));

            // Called right after saJson is replaced; loadConfig calls it only after a stored copy
            // parses.
            SdkConfigLoader.loadConfig();

            ztFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 215), false);
            storeEntry = SettingsEntry.fromJson(
                config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 128))
            );

            giJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 28));

            tJson = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 183));
            // Unlike loadConfig, which updates SensorConfig only after a successful parse, this
            // passes tJson even when the key is missing and tJson is null.
            SensorConfig.getInstance().update(tJson);

            tcCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 240), 1);
            trCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 32), 0);
            ofCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 72), 0);
            rbCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), 0);
            baseUrl = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 149), "");

            adType = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 160), 0);
            // The session script is taken only for adType 1; for other types ssText keeps its
            // previous value. persist and loadConfig apply the same adType check.
            if (adType == 1) {
                ssText = config.optString(OO.oo0oOoOO(new byte[]{}, 37), "");
            }

            // cwText and ejText are replaced only when the object exists and both values are
            // non-empty; SettingLoader is called in every case with the current pair.
            JSONObject privacyObj = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 51));
            if (privacyObj != null) {
                String cwValue = privacyObj.optString(OO.oo0oOoOO(new byte[]{}, 104), "");
                String ejValue = privacyObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 162), "");
                if (!TextUtils.isEmpty(cwValue) && !TextUtils.isEmpty(ejValue)) {
                    cwText = cwValue;
                    ejText = ejValue;
                }
            }
            com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader.loadSettings(cwText, ejText);

            xjValue = config.optInt(OO.oo0oOoOO(new byte[]{}, 37), 0);
            yyCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 240), 0);
            fmLimit = config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 86), 3000L);
            auCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 71), 0);

            oxCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 38), 0);
            erCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 28), 0);
            deg = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 19), 2);
            jtCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 233), 1);

            // This flag goes straight to SharedPreferences with apply() and does not pass through
            // persist.
            getPrefs().edit()
                .putBoolean(
                    OO.oo0oOoOO(new byte[]{}, 200),
                    config.optBoolean(OO.oo0oOoOO(new byte[]{}, 210), false)
                )
                .apply();

            cyCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 230), 0);

            dcFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 141), true);
            cgHelper = FeatureFlags.parse(
                config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 161))
            );
            pyHelper = ToggleState.parse(
                config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 184))
            );

            flagYg = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 20), false);
            utCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 43), 0);

            dxFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 158), false);
            fqFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 234), false);

            knCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 98), 1);
            fetchInterval = config.optInt(OO.oo0oOoOO(new byte[]{}, 183), 1);
            wifiOnly = config.optBoolean(
                oo0oOoOO.oo0oOoOO(new byte[]{}, 226), false
            );
            autoRefresh = config.optBoolean(
                oo0oOoOO.oo0oOoOO(new byte[]{}, 225), true
            );
            failureState = config.optInt(OO.oo0oOoOO(new byte[]{}, 175), 1);

            JSONObject httpsOpt = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 64));
            if (httpsOpt != null) {
                kzFlag = httpsOpt.optBoolean(OO.oo0oOoOO(new byte[]{}, 104), false);
                disabled = httpsOpt.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 59), false);
                trusted = httpsOpt.optBoolean(OO.oo0oOoOO(new byte[]{}, 213), false);
            }

            MaterialMetaUtils.refresh();

            dnFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 233), false);

            // A missing key gives 0, which is applied to MultiWebview and written to storage at
            // once, without waiting for persist.
            int maxWebViewCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 154));
            MultiWebview.setMaxWebViewCount(maxWebViewCount);
            getSdkStorage().put(OO.oo0oOoOO(new byte[]{}, 109), maxWebViewCount);

            new AdCacheStore().update(config);
        }

        // The toolbar section is read whether or not the config object exists; its interval
        // defaults to 1.
        JSONObject multiwindowToolbarSetting = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 227));
        if (multiwindowToolbarSetting != null) {
            exposureEditor.setInterval(multiwindowToolbarSetting.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 123), 1));
        }

        // Single commit of every value the editor collected above; values for sections missing
        // from the response are not set.
        exposureEditor.commit();

        // Each settings component parses its own part of the full response.
        WebUrlInterceptor.loadConfig(json);
        com.bytedance.sdk.openadsdk.core.settings.AdSettings.parseGlobalSettings(json);
        VideoConfig.parseConfig(json);
        AdConfigCache.parseConfigs(json);
        AdSettingsCache.loadFromResponse(json);

        // Resource parsing runs in a named task. Its callbacks read AdSettings.this.bannerCore
        // when they run and add or remove bundles in that store, the same one persist fills.
        new NamedTask(oo0oOoOO.oo0oOoOO(new byte[]{}, 233))
            .execute(() ->
                ResourceStore.parseConfig(json, new ResourceStore.ResourceListener() {
                    @Override
                    public void onBundleAdded(ResourceStore.ResourceBundle bundle) {
                        ResourceStore.addBundle(AdSettings.this.bannerCore, bundle);
                    }

                    @Override
                    public void onBundleRemoved(ResourceStore.ResourceBundle bundle) {
                        ResourceStore.removeBundle(AdSettings.this.bannerCore, bundle);
                    }
                })
            );

        SplashLimits.loadConfig(json);

        // Sets the time that getRecentKeys measures its 48-hour window from; persist stores it and
        // loadConfig restores it.
        lastUpdateTime = System.currentTimeMillis();
        // The three sets are rebuilt from response arrays: each is cleared first, empty strings
        // are skipped, and a missing array leaves the set empty. unSet and afSet are filled under
        // their own monitors; lSet is not.
        lSet.clear();
        JSONArray reqArray = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 179));
        if (reqArray != null) {
            int length = reqArray.length();
            for (int i = 0; i < length; i++) {
                String str = reqArray.optString(i);
                if (!TextUtils.isEmpty(str)) {
                    lSet.add(str);
                }
            }
        }

        synchronized (unSet) {
            unSet.clear();
            reqArray = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 58));
            if (reqArray != null) {
                int length = reqArray.length();
                for (int i = 0; i < length; i++) {
                    String str = reqArray.optString(i);
                    if (!TextUtils.isEmpty(str)) {
                        unSet.add(str);
                    }
                }
            }
        }

        synchronized (afSet) {
            afSet.clear();
            reqArray = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 51));
            if (reqArray != null) {
                int length = reqArray.length();
                for (int i = 0; i < length; i++) {
                    String str = reqArray.optString(i);
                    if (!TextUtils.isEmpty(str)) {
                        afSet.add(str);
                    }
                }
            }
        }

        // Keeps the object both as text for storage and as JSON; a missing object sets mhText to
        // "" and ymJson to null.
        JSONObject offlineCameraObj = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 160));
        if (offlineCameraObj != null) {
            mhText = offlineCameraObj.toString();
        } else {
            mhText = "";
        }
        ymJson = offlineCameraObj;

        try {
            // cachedValues is replaced only when this object exists, with rawSettings holding its
            // text; a missing object leaves both unchanged, and any exception is ignored.
            JSONObject extraObject = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 91));
            if (extraObject != null) {
                rawSettings = extraObject.toString();
                cachedValues.clear();
                Iterator<String> iterator = extraObject.keys();
                while (iterator.hasNext()) {
                    String str = iterator.next();
                    Object value = extraObject.opt(str);
                    cachedValues.put(str, value);
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // Per-slot entries are saved only in debug mode or while the SDK is not yet initialized;
        // otherwise pendingMap and the stores keep their earlier entries.
        if (SettingsManager.getInstance().isDebugMode()) {
            saveConfigs(json);
        } else {
            if (!AdSdkManager.getInstance().isInitialized()) {
                saveConfigs(json);
            }
        }

        DebugTools.record(15, channel);
        // Debug-only overrides: a URL's host becomes the SDK host when it parses and is non-empty,
        // a malformed URL is ignored, and the two domain overrides apply only when a debug host is
        // already set.
        if (DebugTools.isEnabled()) {
            JSONObject corsConfig = null;
            if (config != null) {
                corsConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 174));
            }
            if (corsConfig != null) {
                if (corsConfig.has(oo0oOoOO.oo0oOoOO(new byte[]{}, 236))) {
                    try {
                        URL url = new URL(corsConfig.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 56)));
                        String host = url.getHost();
                        if (!TextUtils.isEmpty(host)) {
                            AdSdkManager.getInstance().setHost(host);
                        }
                    } catch (MalformedURLException e) {
                        // ignore
                    }
                }
                if (!TextUtils.isEmpty(AdSdkManager.getInstance().getDebugHost())) {
                    if (corsConfig.has(OO.oo0oOoOO(new byte[]{}, 174))) {
                        AdSdkManager.getInstance().setPrimaryDomain(
                            corsConfig.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 121))
                        );
                    }
                    if (corsConfig.has(OO.oo0oOoOO(new byte[]{}, 220))) {
                        AdSdkManager.getInstance().setSecondaryDomain(
                            corsConfig.optString(OO.oo0oOoOO(new byte[]{}, 174))
                        );
                    }
                }
            }
        }

        // The current cCount is the default, so a missing key keeps it.
        cCount = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 202), cCount);
        // oJson becomes null when the object is absent, but VideoSettings is updated only when it
        // is present.
        oJson = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 196));
        if (oJson != null) {
            VideoSettings.update(oJson);
        }

        // refreshSettings sees the new values before persist writes them to storage; LogHelper
        // then receives adSlotInfo, and warmUp starts last.
        refreshSettings();
        persist();
        LogHelper.setConfig(adSlotInfo);
        warmUp();
    }
	private boolean configEnabled = true;

	/**
	 * Levels outside 1..5 fall back to 1: a stored 7 or 0 returns 1, and a 3 returns 3.
	 */
	public int getLevel(int i1) {
		int level = getConfig(String.valueOf(i1)).level;
		if (level > 0 && level <= 5) {
			return level;
		}
		return 1;
	}

	public boolean isFlagSet(String adUnitId) {
		CacheEntry config = getConfig(String.valueOf(adUnitId));
		return config.flagValue == 1;
	}

	/**
	 * A null id counts as not limited; otherwise the AppContextHolder instance's cache route
	 * supplies the entry.
	 */
	public boolean isNotLimited(String adUnitId) {
		if (adUnitId == null) return true;
		CacheEntry config = AppContextHolder.getSettings().getCachedConfig(adUnitId);
		return config.limitState == 0;
	}

	public int getCountLimit(String adUnitId) {
		CacheEntry config = getConfig(adUnitId);
		return config.countLimit;
	}

	public boolean isAllowed(int i1) {
		CacheEntry config = getConfig(String.valueOf(i1));
		return config.allowed;
	}

	public boolean isOnce(String adUnitId) {
		CacheEntry config = getConfig(adUnitId);
		return config.getOnceMode() == 1;
	}

	/**
	 * Negative delays are reported as 0; the entry itself is not changed. getInterval(int) below
	 * applies the same floor.
	 */
	public int getDelay(int i1) {
		CacheEntry config = getConfig(String.valueOf(i1));
		return Math.max(config.delay, 0);
	}

	public int getRequestCount(int i1) {
		CacheEntry config = getConfig(String.valueOf(i1));
		return config.requestCount;
	}

	/**
	 * A null id yields 1500; otherwise the entry comes from getConfig on the AppContextHolder
	 * instance, which builds a default entry on a miss.
	 */
	public int getTimeout(String adUnitId) {
		if (adUnitId == null) return 1500;
		CacheEntry config = AppContextHolder.getSettings().getConfig(adUnitId);
		return config.timeout;
	}

	/**
	 * Modes outside 0..4 map to 2, so a stored 7 or -1 returns 2.
	 */
	public int getMode(int i1) {
		CacheEntry config = getCachedConfig(String.valueOf(i1));
		int mode = config.mode;
		if (mode != 0 && mode != 1 && mode != 2 && mode != 3 && mode != 4) {
			return 2;
		}
		return mode;
	}

	public int getFrequency(String adUnitId) {
		CacheEntry config = getCachedConfig(adUnitId);
		return config.frequency;
	}

	public int getInterval(int i1) {
		CacheEntry config = getConfig(String.valueOf(i1));
		return Math.max(config.interval, 0);
	}

	public boolean isPreload(int i1) {
		CacheEntry config = getConfig(String.valueOf(i1));
		return config.preload == 1;
	}

	/**
	 * Network type 1 allows only Wi-Fi and 2 allows any connection, meaning a network type other
	 * than 0; every other value disallows.
	 */
	public boolean isNetworkAllowed(String adUnitId) {
		CacheEntry config = AppContextHolder.getSettings().getConfig(String.valueOf(adUnitId));
		int networkType = config.networkType;
		if (networkType == 1) {
			return NetworkUtils.isWifi(AppContextHolder.getContext());
		} else if (networkType == 2) {
			return NetworkUtils.getNetworkType(AppContextHolder.getContext()) != 0;
		}
		return false;
	}

	public long getExpireTime(String adUnitId) {
		CacheEntry config = getConfig(adUnitId);
		return config.expireTime;
	}

	/**
	 * Storage is written only when the value changes; isAdLoadEnabled reads the same volatile
	 * field.
	 */
	public void setStatus(int status) {
		if (cacheState != status) {
			cacheState = status;
			getSdkStorage().put(com.strings.protect.runtime.StringDecoder.decode(new byte[]{}, 254), cacheState);
		}
	}

	/**
	 * configEnabled carries over between calls: once a response turns it off, later responses
	 * without a status object keep skipping the data section until one sets it true again.
	 */
	public void parse2(JSONObject result) {
		if (result == null) return;
		JSONObject status = result.optJSONObject(com.strings.protect.runtime.StringDecoder.decode(new byte[]{}, 141));
		if (status != null) {
			configEnabled = status.optBoolean(com.strings.protect.runtime.StringDecoder.decode(new byte[]{}, 43), true);
		}
		if (!configEnabled) return;
		JSONObject data = result.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 235));
		// A data object replaces adConfig and asks the live checker to refresh; a missing one
		// leaves adConfig as it was.
		if (data != null) {
			adConfig = ApiResult.fromJson(data);
			AdLiveChecker.getInstance().refresh();
		}
	}

	/**
	 * Writes featureFlag, the same field parse fills from the response, so a later parse replaces
	 * this value.
	 */
	public void setMinInterval(int minInterval) {
		this.featureFlag = minInterval;
	}

	public boolean isCached(String adUnitId) {
		CacheEntry config = getConfig(adUnitId);
		return config.cached;
	}

	/**
	 * Reward type 4 follows the entry's preload flag; every other type follows rewardAllowed.
	 */
	public boolean isRewardAllowed(AdModel ad, int positionId) {
		CacheEntry config = AppContextHolder.getSettings().getConfig(String.valueOf(positionId));
		int type = ad.getRewardType();
		if (type == 4) {
			return config.preload == 1;
		}
		return config.rewardAllowed == 1;
	}

	/**
	 * Force types 0 and 9 use request timeouts and all others cache timeouts; both fall back to
	 * 5000 ms.
	 */
	public int getConfigValue(String adUnitId, int forceType) {
		if (forceType == 0 || forceType == 9) {
			return getRequestTimeout(adUnitId);
		}
		return getCacheTimeout(adUnitId);
	}

	/**
	 * getMode maps unknown values to 2, so an out-of-range mode counts as active.
	 */
	public boolean isModeActive(int i1) {
		return getMode(i1) != 0;
	}

	public boolean isAutoPlay(String adUnitId) {
		CacheEntry config = getConfig(adUnitId);
		return config.autoPlay;
	}

	/**
	 * Accepts 0, 1 or 2; parseAdConfig uses it to limit type and mode.
	 */
	private static boolean isBasicType(int i1) {
		return i1 == 0 || i1 == 1 || i1 == 2;
	}
}
