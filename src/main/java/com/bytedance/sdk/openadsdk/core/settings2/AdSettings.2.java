package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.cache.AdCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeSettings;
import com.bytedance.sdk.openadsdk.core.log.LogConfig;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressConfig;
import com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;
import com.bytedance.sdk.openadsdk.core.settings.AdSettingsCache;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.core.settings.DisplaySettings;
import com.bytedance.sdk.openadsdk.core.settings.FeedSettings;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;
import com.strings.codec.text.StringDecoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONObject;
import strings.codec.runtime.text.decode.TextDecoder;

public class AdSettings implements SettingsSource {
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
    private String appName;
    private JSONObject rawConfig;
    private String requestUrl;
    private JSONObject localConfig;
    private NativeExpressConfig nativeExpressConfig;
    private boolean templateEnabled;
    private JSONObject dislikeConfig;
    private String cacheKey;
    private WhiteScreenDetector whiteScreenDetector;
    private String configVersion;
    private JsonWrapper jsonWrapper;
    private int maxCount = Integer.MAX_VALUE;
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<>());
    private int eventLimit = Integer.MAX_VALUE;
    private int maxRetry = Integer.MAX_VALUE;
    private int requestLimit = Integer.MAX_VALUE;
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
    private DislikeSettings dislikeSettings = null;
    private boolean forceEnabled = false;
    private int logLevel = Integer.MAX_VALUE;
    private String messageText = "";
    private int notificationLimit = Integer.MAX_VALUE;
    private int backupLimit = Integer.MAX_VALUE;
    private long lastUpdateTime = 0L;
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
    private String quickKey = StringDecoder.decode(new byte[]{}, 116);
    private int segmentLimit = Integer.MAX_VALUE;
    private int offsetLimit = Integer.MAX_VALUE;
    private int bufferCount = 3;
    private int jitterCount = 2;
    private float minRatio = -1.0F;
    private float maxRatio = 2.1474836E09F;
    private JSONObject cacheConfig = null;
    private int clickLimit = Integer.MAX_VALUE;
    private int columnCount = 2;
    private JSONObject optionsConfig = null;
    private JSONObject sampleConfig = null;
    private boolean retryEnabled = false;
    private int prefetchCount = 3;
    private int jumpMode = 0;
    private int waterfallCount = 1;
    private int errorLimit = Integer.MAX_VALUE;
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
    private int adType = 0;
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
    public volatile AdCache cache = null;
    private JSONObject operationConfig = null;
    private boolean lazyLoad = false;
    private boolean injectEnabled = false;
    private boolean inWebView = false;
    public int cycleCount = 0;
    private FeatureFlags featureFlags = new FeatureFlags();
    private boolean dynamicEnabled = true;

    /**
     * Writes the current settings into the settings store and the shared preferences.
     */
    private void persist() {
        getSdkStorage();
        this.cache.put(TextDecoder.decode(new byte[]{}, 174), this.appName);
        this.cache.put(StringDecoder.decode(new byte[]{}, 158), this.versionCode);
        if (!TextDecoder.decode(new byte[]{}, 92).equals(this.cacheKey) && !TextUtils.isEmpty(this.cacheKey)) {
            this.cache.put(StringDecoder.decode(new byte[]{}, 162), this.cacheKey);
        }
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(TextDecoder.decode(new byte[]{}, 96), this.appName);
        this.cache.put(TextDecoder.decode(new byte[]{}, 117), this.queryParams);
        edit.putString(StringDecoder.decode(new byte[]{}, 173), this.queryParams);
        this.cache.put(StringDecoder.decode(new byte[]{}, 121), this.requestUrl);
        if (this.entryJson != null) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 163), this.entryJson.toString());
        }
        this.cache.put(StringDecoder.decode(new byte[]{}, 190), this.cacheTimestamp);
        this.cache.put(TextDecoder.decode(new byte[]{}, 23), this.tabLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 120), this.configVersion);
        AdCache storeFile = this.cache;
        String keyName = TextDecoder.decode(new byte[]{}, 124);
        JsonWrapper wrapper = this.jsonWrapper;
        storeFile.put(keyName, wrapper != null ? wrapper.toString() : "");
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 35);
        WhiteScreenDetector detector = this.whiteScreenDetector;
        storeFile.put(keyName, detector != null ? detector.toString() : "");
        this.cache.put(StringDecoder.decode(new byte[]{}, 223), this.notificationLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 231), this.dailyLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 223), this.reportLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 175), this.lastModified);
        this.cache.put(TextDecoder.decode(new byte[]{}, 137), this.yieldLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 25), this.preloadLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 144), this.zoneLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 24), this.cachedIndex);
        this.cache.put(StringDecoder.decode(new byte[]{}, 181), this.enabledState);
        this.cache.put(TextDecoder.decode(new byte[]{}, 17), this.syncTime);
        this.cache.put(TextDecoder.decode(new byte[]{}, 17), this.attemptCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 146), this.impressionLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 224), this.fallbackMode);
        this.cache.put(StringDecoder.decode(new byte[]{}, 234), this.lowerLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 253), this.memoryLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 251), this.bidLimit);
        if (this.networkConfig != null) {
            this.cache.put(StringDecoder.decode(new byte[]{}, 192), this.networkConfig.toString());
        }
        if (this.localConfig != null) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 216), this.localConfig.toString());
        }
        if (this.rawConfig != null) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 52), this.rawConfig.toString());
        }
        this.cache.put(TextDecoder.decode(new byte[]{}, 61), this.errorLimit);
        if (this.localeConfig != null) {
            this.cache.put(StringDecoder.decode(new byte[]{}, 60), this.localeConfig.toString());
        }
        if (this.dislikeConfig != null) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 127), this.dislikeConfig.toString());
        }
        storeFile = this.cache;
        keyName = TextDecoder.decode(new byte[]{}, 247);
        JSONObject json = this.layoutConfig;
        storeFile.put(keyName, json == null ? "" : json.toString());
        this.cache.put(StringDecoder.decode(new byte[]{}, 15), this.initialBatchCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 113), this.pageLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 115), this.cacheSize);
        this.cache.put(StringDecoder.decode(new byte[]{}, 62), this.maxCount);
        this.cache.put(StringDecoder.decode(new byte[]{}, 186), this.blockedPackages);
        this.cache.put(StringDecoder.decode(new byte[]{}, 35), this.eventLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 251), this.groupLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 66), this.maxRetry);
        this.cache.put(StringDecoder.decode(new byte[]{}, 110), this.requestLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 101), this.appKey);
        this.cache.put(StringDecoder.decode(new byte[]{}, 198), this.batchSize);
        this.cache.put(StringDecoder.decode(new byte[]{}, 199), this.fetchLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 39), this.backupLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 139), this.queueLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 80), this.heightLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 197), this.widthLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 38), this.viewCount);
        this.cache.put(StringDecoder.decode(new byte[]{}, 204), this.ratio);
        this.cache.put(TextDecoder.decode(new byte[]{}, 65), this.heightRatio);
        this.cache.put(TextDecoder.decode(new byte[]{}, 205), this.scaleFactor);
        this.cache.put(StringDecoder.decode(new byte[]{}, 185), this.defaultRatio);
        this.cache.put(StringDecoder.decode(new byte[]{}, 30), this.lowQuality);
        this.cache.put(StringDecoder.decode(new byte[]{}, 102), this.disableVideoSound);
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 28);
        int quota = this.quotaValue;
        storeFile.put(keyName, quota == Integer.MAX_VALUE ? 0 : quota);
        this.cache.put(TextDecoder.decode(new byte[]{}, 18), this.offsetLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 23), this.bufferCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 184), this.jitterCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 236), this.allowFlag);
        this.cache.put(StringDecoder.decode(new byte[]{}, 60), this.lastUpdateTime);
        this.cache.put(TextDecoder.decode(new byte[]{}, 117), this.enabledKeys);
        this.cache.put(TextDecoder.decode(new byte[]{}, 156), this.disabledKeys);
        this.cache.put(TextDecoder.decode(new byte[]{}, 207), this.pendingKeys);
        this.cache.put(StringDecoder.decode(new byte[]{}, 201), this.key);
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 19);
        Boolean optional = this.optionalFlag;
        storeFile.put(keyName, optional != null ? optional.booleanValue() : false);
        this.cache.put(StringDecoder.decode(new byte[]{}, 219), this.templateText);
        this.cache.put(StringDecoder.decode(new byte[]{}, 68), this.extraQuery);
        this.cache.put(StringDecoder.decode(new byte[]{}, 201), this.referrer);
        this.cache.put(TextDecoder.decode(new byte[]{}, 72), this.quickKey);
        this.cache.put(TextDecoder.decode(new byte[]{}, 42), this.segmentLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 222), this.messageText);
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 60);
        json = this.sampleConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        this.cache.put(TextDecoder.decode(new byte[]{}, 135), this.cycleCount);
        this.cache.put(StringDecoder.decode(new byte[]{}, 237), this.dynamicEnabled);
        this.cache.put(TextDecoder.decode(new byte[]{}, 210), this.featureFlags.toString());
        this.cache.put(TextDecoder.decode(new byte[]{}, 198), this.toggleState.toString());
        this.cache.put(StringDecoder.decode(new byte[]{}, 175), this.downloadEnabled);
        this.cache.put(StringDecoder.decode(new byte[]{}, 28), this.foregroundLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 206), this.guardMode);
        this.cache.put(TextDecoder.decode(new byte[]{}, 88), this.uploadThreshold);
        this.cache.put(TextDecoder.decode(new byte[]{}, 52), this.templateEnabled);
        this.cache.put(StringDecoder.decode(new byte[]{}, 134), this.debugEnabled);
        this.cache.put(TextDecoder.decode(new byte[]{}, 168), this.freshLoaded);
        this.cache.put(StringDecoder.decode(new byte[]{}, 77), this.keepAliveCount);
        this.cache.put(StringDecoder.decode(new byte[]{}, 204), this.fetchInterval);
        this.cache.put(TextDecoder.decode(new byte[]{}, 12), this.autoRefresh);
        this.cache.put(StringDecoder.decode(new byte[]{}, 146), this.failureState);
        if (!TextUtils.isEmpty(this.fallbackUrl)) {
            this.cache.put(StringDecoder.decode(new byte[]{}, 209), this.fallbackUrl);
        }
        if (!TextUtils.isEmpty(this.mapPath)) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 117), this.mapPath);
        }
        storeFile = this.cache;
        keyName = TextDecoder.decode(new byte[]{}, 180);
        NativeExpressConfig expressConfig = this.nativeExpressConfig;
        storeFile.put(keyName, expressConfig != null ? expressConfig.toString() : "");
        this.cache.put(TextDecoder.decode(new byte[]{}, 60), this.minRatio);
        this.cache.put(TextDecoder.decode(new byte[]{}, 110), this.scriptTime);
        this.cache.put(StringDecoder.decode(new byte[]{}, 91), this.displayLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 52), this.maxRatio);
        this.cache.put(TextDecoder.decode(new byte[]{}, 36), this.clickLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 121), this.columnCount);
        this.cache.put(StringDecoder.decode(new byte[]{}, 205), this.retryEnabled);
        this.cache.put(TextDecoder.decode(new byte[]{}, 154), this.prefetchCount);
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 90);
        LogConfig log = this.logConfig;
        storeFile.put(keyName, log != null ? log.toString() : "");
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 150);
        DislikeSettings dislike = this.dislikeSettings;
        storeFile.put(keyName, dislike != null ? dislike.toString() : "");
        this.cache.put(TextDecoder.decode(new byte[]{}, 34), this.forceEnabled);
        this.cache.put(TextDecoder.decode(new byte[]{}, 245), this.autoPlay);
        this.cache.put(StringDecoder.decode(new byte[]{}, 30), this.pauseEnabled);
        storeFile = this.cache;
        keyName = TextDecoder.decode(new byte[]{}, 29);
        SettingsEntry settingsEntry = this.entry;
        storeFile.put(keyName, settingsEntry != null ? settingsEntry.toString() : "");
        storeFile = this.cache;
        keyName = TextDecoder.decode(new byte[]{}, 21);
        json = this.guideConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 39);
        json = this.trackingConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        this.cache.put(TextDecoder.decode(new byte[]{}, 143), this.gestureMode);
        this.cache.put(TextDecoder.decode(new byte[]{}, 194), this.hoverMode);
        this.cache.put(TextDecoder.decode(new byte[]{}, 148), this.headerText);
        this.cache.put(TextDecoder.decode(new byte[]{}, 100), this.stepCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 67), this.threadCount);
        edit.putInt(TextDecoder.decode(new byte[]{}, 69), this.traceCount);
        edit.putInt(TextDecoder.decode(new byte[]{}, 250), this.offlineCount);
        edit.putString(StringDecoder.decode(new byte[]{}, 110), this.channelName);
        edit.putString(TextDecoder.decode(new byte[]{}, 185), this.extraInfo);
        edit.apply();
        this.cache.put(StringDecoder.decode(new byte[]{}, 14), this.adType);
        if (this.adType == 1) {
            if (SettingsManager.getInstance().isDebugMode()) {
                getConfigFile().put(TextDecoder.decode(new byte[]{}, 81), this.sessionScript);
            } else if (!AdSdkManager.getInstance().isReady()) {
                getConfigFile().put(TextDecoder.decode(new byte[]{}, 165), this.sessionScript);
            }
        }
        if (this.apiResult != null) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 141), this.apiResult.toString());
        }
        this.cache.put(TextDecoder.decode(new byte[]{}, 248), this.rebootCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 191), this.baseUrl);
        this.cache.put(StringDecoder.decode(new byte[]{}, 218), this.jumpMode);
        this.cache.put(StringDecoder.decode(new byte[]{}, 236), this.waterfallCount);
        this.cache.put(TextDecoder.decode(new byte[]{}, 3), this.insertCount);
        if (this.optionsConfig != null) {
            this.cache.put(TextDecoder.decode(new byte[]{}, 209), this.optionsConfig.toString());
        }
        if (this.cacheConfig != null) {
            this.cache.put(StringDecoder.decode(new byte[]{}, 101), this.cacheConfig.toString());
        }
        this.cache.put(StringDecoder.decode(new byte[]{}, 149), this.queryGroup);
        this.cache.put(StringDecoder.decode(new byte[]{}, 87), this.logLevel);
        this.cache.put(StringDecoder.decode(new byte[]{}, 78), this.retryLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 107), this.replayCount);
        this.cache.put(StringDecoder.decode(new byte[]{}, 50), this.durationLimit);
        this.cache.put(StringDecoder.decode(new byte[]{}, 251), this.audioLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 44), this.overlayLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 93), this.errorRetryLimit);
        this.cache.put(TextDecoder.decode(new byte[]{}, 77), this.deg);
        this.cache.put(StringDecoder.decode(new byte[]{}, 125), this.jumpTimeout);
        this.cache.put(TextDecoder.decode(new byte[]{}, 194), this.jsonErrorCode);
        this.cache.put(StringDecoder.decode(new byte[]{}, 214), this.lazyLoad);
        this.cache.put(StringDecoder.decode(new byte[]{}, 66), this.injectEnabled);
        this.cache.put(TextDecoder.decode(new byte[]{}, 15), this.inWebView);
        storeFile = this.cache;
        keyName = StringDecoder.decode(new byte[]{}, 200);
        json = this.operationConfig;
        storeFile.put(keyName, json != null ? json.toString() : "");
        this.cache.put(TextDecoder.decode(new byte[]{}, 148), this.lowerBound);
        this.cache.put(TextDecoder.decode(new byte[]{}, 36), this.maxValue);
        this.cache.put(StringDecoder.decode(new byte[]{}, 134), this.maxLevel);
        this.cache.put(TextDecoder.decode(new byte[]{}, 190), this.timeWindow);
        this.cache.put(TextDecoder.decode(new byte[]{}, 237), this.killSwitch);
        this.cache.put(StringDecoder.decode(new byte[]{}, 69), this.globalEnabled);
        this.cache.put(TextDecoder.decode(new byte[]{}, 92), this.trusted);
        ResourceStore.registerListener(this.cache);
        WebUrlInterceptor.saveConfig(this.cache);
        AdConfigCache.saveConfigs(this.cache);
        AdSettingsCache.writeTo(this.cache);
        DisplaySettings.save(this.cache);
        FeedSettings.save(this.cache);
    }
}
