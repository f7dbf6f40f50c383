package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.encoded.strings.util.StringDecoder;
import com.bytedance.sdk.component.storage.cache.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsStore;
import com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.env.build.BuildInfo;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import encoded.text.decoder.util.TextDecoder;
import org.json.JSONObject;

public class AdSettings implements SettingsSource {

    private int sizeLimit = Integer.MAX_VALUE;

    private int minCount = Integer.MAX_VALUE;

    private int batchSize = Integer.MAX_VALUE;

    private int maxLevel = Integer.MIN_VALUE;

    private int enabledState = Integer.MIN_VALUE;

    private boolean closed = false;

    private final Map<String, ConfigEntry> configEntries = new ConcurrentHashMap<>();

    private int concurrency = Integer.MAX_VALUE;

    private int debugMode = Integer.MAX_VALUE;

    private long savedTime = 0L;

    private Set<String> keys = new ConcurrentSkipListSet<String>();

    private long durationLimit = 2147483647L;

    private int countLimit = Integer.MAX_VALUE;

    private int pageLimit = Integer.MAX_VALUE;

    private long startTime = 0L;

    private int splashState = Integer.MAX_VALUE;

    private JSONObject extraConfig = null;

    private JSONObject configJson = null;

    private final int buildCode = BuildInfo.getCode();

    private final String defaultName = StringDecoder.decode(new byte[]{}, 55);

    private int displayLimit = Integer.MAX_VALUE;

    private boolean cacheEnabled = false;

    private boolean reported = false;

    private JSONObject extraJson = null;

    private int preloadState = 0;

    private int level = 0;

    private boolean valid = true;

    private int taskCount = 1;

    private ToggleState toggleState = new ToggleState();

    private long timeoutMillis = 2147483647L;

    private int retryTimes = Integer.MAX_VALUE;

    private Object lock = new Object();
    public volatile AdCache bannerCore = null;

    private boolean initialized = false;

    private FeatureFlags featureFlags = new FeatureFlags();

    private volatile boolean cacheMode = false;

    private int version = 1;

    private SharedPreferences prefs;
    private JSONObject localConfig;
    private String appName;
    private String requestUrl;
    private JSONObject rawConfig;
    private String adKey;
    private static final String defaultKey = null;
    private ApiResult adConfig;
    public JSONObject getConfigJson() {
        if (configJson == null) {
            String jsonText = getSdkStorage().getString(TextDecoder.decode(new byte[]{}, 159), "");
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

    public int getTimeout() {
        if (timeout == 0) {
            int value = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 129), 300);
            timeout = value;
        }
        return timeout;
    }

    public int getLevel() {
        return level;
    }

    public ApiResult getSourceInfo() {
        return adConfig;
    }

    public long getTimeoutMillis() {
        if (timeoutMillis == 2147483647L) {
            timeoutMillis = getSdkStorage().getLong(StringDecoder.decode(new byte[]{}, 14), 3000L);
        }
        return timeoutMillis;
    }

    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public String getUrl() {
        if (adType != 1) {
            return "";
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = getConfigFile().getString(StringDecoder.decode(new byte[]{}, 142), url);
        return url;
    }

    public boolean isFeatureEnabled() {
        if (enabledState == Integer.MIN_VALUE) {
            int state = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 130), 0);
            enabledState = state;
        }
        return enabledState == 0 ? false : true;
    }

    public boolean isSplashEnabled2() {
        if (splashState == Integer.MAX_VALUE) {
            int answer = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 31), 0);
            splashState = answer;
        }
        return splashState == 1;
    }

    public JSONObject getExtra() {
        return extraJson;
    }

    public float getScale() {
        if (scale == 0f) {
            float m = getSdkStorage().getFloat(StringDecoder.decode(new byte[]{}, 9), 1f);
            scale = m;
        }
        return scale;
    }

    public boolean isDebug() {
        if (debugMode == Integer.MAX_VALUE) {
            int mode = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 205), 0);
            debugMode = mode;
        }
        return debugMode == 1;
    }

    public int getConcurrency() {
        if (concurrency == Integer.MAX_VALUE) {
            int value = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 156), 1);
            concurrency = value;
        }
        return concurrency;
    }

    public int getPageSize2() {
        if (pageSize == Integer.MAX_VALUE) {
            int size = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 248), 100);
            pageSize = size;
        }
        return pageSize;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 182));
            if (TextUtils.isEmpty(appName)) {
                appName = TextDecoder.decode(new byte[]{}, 156);
            }
        }
        return appName;
    }

    public ToggleState getStorage() {
        return toggleState;
    }

    public int getMinLevel() {
        if (minLevel == Integer.MAX_VALUE) {
            int min = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 176), 1);
            minLevel = min;
        }
        if (minLevel < 0) {
            minLevel = 1;
        }
        return minLevel;
    }

    public String getRawKey() {
        if (TextUtils.isEmpty(rawKey)) {
            rawKey = getSdkStorage().getString(TextDecoder.decode(new byte[]{}, 116), "");
        }
        return rawKey;
    }

    public int getRetryTimes() {
        if (retryTimes == Integer.MAX_VALUE) {
            int times = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 198), 2);
            retryTimes = times;
        }
        if (retryTimes <= 0) {
            retryTimes = 2;
        }
        return retryTimes;
    }

    public float getRating() {
        if (rating == 0f) {
            float value = getSdkStorage().getFloat(StringDecoder.decode(new byte[]{}, 108), 4.5f);
            rating = value;
        }
        return rating;
    }

    public JSONObject getUserConfig() {
        return userConfig;
    }

    public int getRetryCount2() {
        if (retryCount == -1) {
            int count = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 252), 5);
            retryCount = count;
        }
        return retryCount;
    }

    public AdCache getSdkStorage() {
        if (bannerCore == null) {
            bannerCore = HttpClientFactory.buildRequest(getPrefsName());
        }
        return bannerCore;
    }

    public boolean isCacheEnabled3() {
        if (cacheEnabled) {
            return cacheEnabled;
        }
        cacheEnabled = getSdkStorage().getBoolean(TextDecoder.decode(new byte[]{}, 154), false);
        return cacheEnabled;
    }

    public String getUserAgent() {
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 250), "");
        }
        return requestUrl;
    }

    public String getAppKey2() {
        if (TextUtils.isEmpty(adKey)) {
            adKey = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 237), defaultKey);
        }
        return adKey;
    }

    public boolean isTrackingEnabled() {
        return SettingsStore.getInstance().isPageEnabled();
    }

    public boolean isValid() {
        return valid;
    }

    public int getSizeLimit() {
        if (sizeLimit == Integer.MAX_VALUE) {
            sizeLimit = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 80), 5);
        }
        return sizeLimit;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isInitialized2() {
        return initialized;
    }

    public boolean isStatusOk() {
        if (statusState == Integer.MAX_VALUE) {
            statusState = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 171), 0);
        }
        return statusState == 1;
    }

    public FeatureFlags getSessionState() {
        return featureFlags;
    }

    private volatile static boolean cacheLoaded;
    private volatile static boolean cachedFlag;

    // The first call fixes the value for the whole process.
    public synchronized boolean isCached() {
        if (!cacheLoaded){
            cachedFlag = cacheMode;
            cacheLoaded = true;
        }
        return cachedFlag;
    }

    private WhiteScreenDetector adConfig2;
    public WhiteScreenDetector getAdConfig() {
        if (adConfig2 == null) {
            String rawData = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 179), "");
            adConfig2 = WhiteScreenDetector.parse(rawData);
        }
        return adConfig2;
    }

    private String channel = null;
    public void resetPlacement() {
        channel = StringDecoder.decode(new byte[]{}, 50);
    }

    public int getMinCount() {
        if (minCount == Integer.MAX_VALUE) {
            minCount = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 141), 0);
        }
        return minCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFirstVersion() {
        return version == 1;
    }

    private String extraText = null;
    private int pageSize = Integer.MAX_VALUE;
    private int timeout = 0;

    private float rating = 0f;

    private float scale = 0f;

    private float defaultScale = 8.5f;

    private String rawKey = null;

    private String defaultText = StringDecoder.decode(new byte[]{}, 116);

    private int levelLimit = Integer.MAX_VALUE;

    private volatile boolean loaded = false;

    private float sizeThreshold = 2147483647;
    private JSONObject optionsJson = null;
    private JSONObject userConfig = null;

    private int maxRetries = 3;

    private int statusState = Integer.MAX_VALUE;

    private String defaultChannel = TextDecoder.decode(new byte[]{}, 85);

    private int trackCount = 0;

    private int offset = 0;

    private int adType = 0;
    private String url = "";

    private int retryCount = -1;

    private int maxCount = Integer.MAX_VALUE;

    private int minLevel = Integer.MAX_VALUE;

    private JSONObject taskJson = null;

    private JSONObject operationJson = null;

    private boolean pending = false;

    private boolean sdkEnabled = false;
}
