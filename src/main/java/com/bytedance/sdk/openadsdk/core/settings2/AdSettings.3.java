package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.codec.text.base.TextDecoder;
import com.bytedance.sdk.component.storage.kv.AdCache;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.config.defaults.DefaultValues;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SettingsRefresher;
import com.bytedance.sdk.openadsdk.core.deviceinfo2.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeManager;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.log.LogConfig;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.runtime.RuntimeInfo;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;
import com.bytedance.sdk.openadsdk.values.BridgeValues;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import app.util.codec.helper.strings.StringDecoder;
import app.util.text.helper.MiscHelper;
import org.json.JSONObject;

public class AdSettings implements SettingsSource {

    private SharedPreferences prefs;

    private int maxRetry = Integer.MAX_VALUE;

    private int pollDistance = Integer.MAX_VALUE;
    private int prefetchFlag = Integer.MAX_VALUE;

    private String appKey = null;

    private int batchSize = Integer.MAX_VALUE;
    private int stayTime = Integer.MIN_VALUE;
    private int maxLevel = Integer.MIN_VALUE;
    private int maxValue = Integer.MIN_VALUE;
    private String longConnectionHost = null;
    public int fallbackMode = 0;
    private int diskCacheSize = Integer.MAX_VALUE;
    private LogConfig adSlotInfo = null;
    private DislikeManager dislikeConfig2 = null;
    private int memoryCacheSize = Integer.MAX_VALUE;
    private long lastUpdateTime = 0;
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
    private long syncTime = 0L;
    private int retryCount = 3;
    private final int defaultPageLimit = DefaultValues.getWebViewDefault();
    private int webViewFlag = defaultPageLimit;
    private JSONObject pluginConfig;
    private int syncTimeout = Integer.MAX_VALUE;
    private String channel = null;
    private int timeoutMs = Integer.MAX_VALUE;
    private float ratio = 0;
    private String appOnText = null;
    private int browserSwitch = 3;
    private float scaleValue = 2.1474836E09F;
    private JSONObject extraJson = null;
    private int eventLimit = Integer.MAX_VALUE;
    private int slotConfigMode = 2;
    private int scrollFreq = Integer.MAX_VALUE;

    private boolean allowFlag, requestPending = false;
    private boolean liveAllowed = true;
    private boolean wifiOnly;
    private int jsonErrorCode;
    private int launchCount = 0;
    private int startCount = 0;
    private long timesPv = 2147483647L;
    private int forceCachedSplash = Integer.MAX_VALUE;

    private int liveSwitch = Integer.MAX_VALUE;

    private int splashSwitch = Integer.MAX_VALUE;
    private int maxBatchSize = Integer.MAX_VALUE;
    private volatile int cacheState = Integer.MAX_VALUE;

    private volatile SharedPreferences cachePrefs = null;

    private volatile AdCache sessionChannel;
    private Object lock = new Object();
    public volatile AdCache configFile;
    private ApiResult adConfig;
    private long savedTimestamp;
    private boolean initFlag = false;
    private boolean loadedFlag = false;
    private int debugCount = Integer.MAX_VALUE;

    public AdCache getSessionStorage() {
        if (sessionChannel == null) {
            sessionChannel = HttpClientFactory.buildRequest(getPlatformTag());
        }
        if (HttpClientFactory.getVersion() == 1) {
            return sessionChannel;
        } else return null;
    }

    public String getLocalId() {
        if (TextUtils.isEmpty(localId)) {
            localId = getPrefs().getString(StringDecoder.decode(new byte[]{}, 65), "");
        }
        return localId;
    }

    // Recorded keys are only handed out while the last update is at most two days old
    public List<String> getRecentKeys() {
        int POLL_INTERVAL = 60 * 60 * 24 * 2 * 1000;
        if (lastUpdateTime + POLL_INTERVAL < System.currentTimeMillis()) {
            return null;
        }
        List<String> ret = new ArrayList<>();
        for (String s : recentKeySet) {
            ret.add(s);
        }
        return ret;
    }

    public int getMinVersion() {
        if (maxLevel == Integer.MIN_VALUE) {
            maxLevel = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 153), -1);
        }
        return maxLevel;
    }

    public Set<String> getBlockedKeys() {
        if (blockedKeySet.size() == 0) {
            return null;
        }
        return blockedKeySet;
    }

    public long getLastUpdateTime() {
        if (syncTime == initialSyncTime) {
            syncTime = getSdkStorage().getLong(TextDecoder.decode(new byte[]{}, 136), initialSyncTime);
        }
        return syncTime;
    }

    public DislikeManager getDislikeManager() {
        return dislikeConfig2;
    }

    public static String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, 224);
    }

    private String buildPrefixedKey(String value) {
        return TextDecoder.decode(new byte[]{}, 248)
                .concat(String.valueOf(value));
    }

    public JSONObject getPluginConfig() {
        return pluginConfig;
    }

    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = SettingsManager.getInstance().getUserKey();
        }
        return channel;
    }

    public JsonWrapper getSiteSetting() {
        if (siteSetting == null) {
            siteSetting = JsonWrapper.fromJson(getSdkStorage()
                    .getString(StringDecoder.decode(new byte[]{}, 148), ""));
        }
        return siteSetting;
    }

    public boolean isScaleEnabled() {
        if (scaleValue == 2.1474836E09F) {
            scaleValue = getSdkStorage().getFloat(StringDecoder.decode(new byte[]{}, 192), 1f);
        }
        return (int) scaleValue == 1;
    }

    public String getAppKey() {
        if(TextUtils.equals(appKey, StringDecoder.decode(new byte[]{}, 40))) {
            appKey = getSdkStorage().getString(TextDecoder.decode(new byte[]{}, 54),
                    TextDecoder.decode(new byte[]{}, 192));
        }
        return appKey;
    }

    public boolean isLiveEnabled() {
        if (liveSwitch == Integer.MAX_VALUE) {
            liveSwitch = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 149), 0);
        }
        return liveSwitch == 1;
    }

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

    public int getTimeoutMs() {
        if (timeoutMs == Integer.MAX_VALUE) {
            timeoutMs = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 123), 500);
        }
        return timeoutMs;
    }

    public boolean isPersonalised() {
        return jsonErrorCode == 1;
    }

    public boolean isSplitEnabled() {
        if (fallbackMode == 0) {
            fallbackMode = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 52), 0);
        }
        return fallbackMode == 1;
    }

    public boolean isMetricsEnabled() {
        if (metricsFlag == Integer.MAX_VALUE) {
            metricsFlag = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 58), 1);
        }
        return metricsFlag != 0;
    }

    public int getBatchSize() {
        if (batchSize == Integer.MAX_VALUE) {
            batchSize = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 155), 0);
        }
        return batchSize;
    }

    public boolean isWebViewEnabled() {
        if (webViewFlag == defaultPageLimit) {
            webViewFlag = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 56), defaultPageLimit);
        }
        return webViewFlag == 1;
    }

    public boolean isRequestPending() {
        return requestPending;
    }

    public boolean isSplashEnabled() {
        if (splashSwitch == Integer.MAX_VALUE) {
            splashSwitch = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 123), 0);
        }
        return splashSwitch == 1;
    }

    public String getDeviceToken() {
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = getPrefs().getString(StringDecoder.decode(new byte[]{}, 38), "");
        }
        return deviceToken;
    }

    // Falls back to 5 when the stored value is outside 1..100
    public int getRetryCount() {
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

    public int getStartCount() {
        if (startCount == 0) {
            startCount = getPrefs().getInt(StringDecoder.decode(new byte[]{}, 33), 0);
        }
        return startCount;
    }

    public boolean isFlushPending() {
        return wifiOnly;
    }

    public boolean isAdLoadEnabled() {
        if (cacheState == Integer.MAX_VALUE) {
            cacheState = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 70), 1);
        }
        return cacheState == 1;
    }

    public boolean isDebugEnabled() {
        if (debugCount == Integer.MAX_VALUE) {
            debugCount = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 236), 0);
        }
        return debugCount == 1;
    }

    public int getMaxRetry() {
        if (maxRetry == Integer.MAX_VALUE) {
            maxRetry = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 224),
                    2);
        }
        return maxRetry;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getPrefsName(), 0);
        }
        return prefs;
    }

    public void initCache() {
        if(cachePrefs == null){
            synchronized (lock){
                if(cachePrefs == null){
                    cachePrefs = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(), getCacheName(), 0);
                }
            }
        }
    }

    private AdCache getConfigFile() {
        if (configFile == null) {
            configFile = HttpClientFactory.buildRequest(getRemoteConfigUrl());
        }
        return configFile;
    }

    public boolean isCacheEnabled() {
        if (cacheEnabledFlag == Integer.MAX_VALUE) {
            cacheEnabledFlag = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 118), 0);
        }
        return cacheEnabledFlag == 1;
    }

    public LogConfig getUserInfo() {
        return adSlotInfo;
    }

    public static String getCacheName() {
        if(RuntimeInfo.isAlternateMode())
        return TextDecoder.decode(new byte[]{}, 151);
        return StringDecoder.decode(new byte[]{}, 248);
    }

    public static String getRemoteConfigUrl() {
        if(RuntimeInfo.isAlternateMode())
            return TextDecoder.decode(new byte[]{}, 5);
            return StringDecoder.decode(new byte[]{}, 217);
    }

    public static void refreshSettings() {
        AdSettings adSettings = AppContextHolder.getAdSettings();
        if (adSettings != null) {
            boolean isTcpaOpen = adSettings.isTrackingEnabled();
            boolean old = BridgeValues.of(AdSdkManager.getInstance().getBridge()).booleanValue(1);
            if (old != isTcpaOpen) {
                AdSdkManager.getInstance().getBridge().apply(MiscHelper.createConfigBuilder(10, Void.class)
                        .add(0, new AdRequestParams()
                                .put(StringDecoder.decode(new byte[]{}, 83), DownloadHelper.getDownloadPath(isTcpaOpen)))
                        .build());
            }
            if (adSettings.liveAllowed) {
                if(adSettings.adConfig != null) {
                    AdLiveChecker.getInstance().start();
                }
            }
            SettingsRefresher.refresh();
            DeviceInfoCollector.getInstance().collect(AppContextHolder.getContext());
        }
    }
}
