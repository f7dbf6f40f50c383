package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.codec.text.strings.StringCodec;
import com.bytedance.sdk.component.adexpress.vf.model.MaterialParams;
import com.bytedance.sdk.component.cache.core.AdCache;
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
    private SettingsStore store;
    private JSONObject rawSettings;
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
    private int loadTimeout = Integer.MAX_VALUE;
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<>());
    private int splashTimeout = Integer.MAX_VALUE;
    private int rewardTimeout = Integer.MAX_VALUE;
    private int feedTimeout = Integer.MAX_VALUE;
    private int fullScreenTimeout = Integer.MAX_VALUE;
    private String templateVersion = null;
    private int bannerTimeout = Integer.MAX_VALUE;
    private int drawTimeout = Integer.MAX_VALUE;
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
    private com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig dislikeConfig = null;
    private boolean privacyMode = false;
    private int showInterval = Integer.MAX_VALUE;
    private final Map<String, SlotSetting> slotSettings = new ConcurrentHashMap<>();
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
    private SettingsExtras extras = new SettingsExtras();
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
    private Object lock = new Object();
    public volatile AdCache backupCache = null;
    private JSONObject optionConfig = null;
    private boolean listenerRegistered = false;
    private boolean initFinished = false;
    private boolean initStarted = false;
    public int fetchCount = 0;
    private SettingsCounter counter = new SettingsCounter();
    private boolean autoRefresh = true;
    private boolean sharedReporting = false;
    private int refreshCount = 0;
    private int retryLimit = Integer.MAX_VALUE;
    private boolean retrying = false;
    private int updateTimes = 0;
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
    private Set<String> urlSet = new ConcurrentSkipListSet<>();

    // 在后台线程执行预加载任务
    private void warmUp() {
        ThreadHelper.execute(new NamedRunnable("") {
            @Override
            public void run() {
                com.bytedance.sdk.openadsdk.core.warmup.init.WarmUpTask.start();
            }
        });
    }

    // 按运行环境返回不同的平台标识
    public static String getPlatformTag() {
        if (com.bytedance.sdk.openadsdk.core.runtime.EnvironmentFlags.isEnabled()) {
            return ByteStringDecoder.decodeBytes(new byte[]{}, 172);
        }
        return StringCodec.decode(new byte[]{}, 219);
    }

    public static String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, 224);
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPrefsName(), 0);
        }
        return prefs;
    }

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

    public boolean isFlushPending() {
        return wifiOnly;
    }

    public boolean isValid() {
        return valid;
    }

    public int getNetworkType() {
        return com.bytedance.sdk.openadsdk.core.manager.DeviceManager.getInstance().getNetworkType();
    }

    public boolean isVerifiedArmor() {
        int networkType = getNetworkType();
        return (networkType == 40001 || networkType == 40002 || networkType == 4)
                && com.bytedance.sdk.component.panglearmor.ArmorState.isReady();
    }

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
        if (urlSetUpdateTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        Map<String, Boolean> map = FlagCache.getFlags(86400000L);
        ArrayList list = new ArrayList<>();
        int i1;
        synchronized (urlSet) {
            Iterator<String> iterator = urlSet.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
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
    public boolean isAdLoadEnabled() { return true; }
    public JSONObject getExtraObject() { return null; }
    public int getAdTypeMode() { return 0; }
    public String getApiHost() { return null; }
    public long getCacheInterval(String slotId) { return 0L; }
    public int getCacheMode() { return 0; }
    public Set<String> getCacheableMimeTypes() { return Collections.emptySet(); }
    public String[] getClassCheckList() { return new String[0]; }
    public int getControlsHideDelay(String key) { return 0; }
    public int getControlsHideSeconds() { return 0; }
    public int getDailyFrequencyLimit() { return 0; }
    public int getDeepLinkMode() { return 0; }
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
    public int getIntValue() { return 0; }
    public int getStartCount() { return 0; }
    public int getRetryMax() { return 0; }
    public int getRetryMin() { return 0; }
    public boolean isEventRecordEnabled() { return false; }
    public boolean isExtraLogEnabled() { return false; }
    public boolean isReportRestricted() { return false; }
    public boolean isTrackTimeEnabled() { return false; }
    public boolean shouldSkipFlaggedEvents() { return false; }
    public boolean isNewRequestVersion(String slotId) { return false; }
    public boolean isSplashPreloadEnabled(String codeId) { return false; }
}
