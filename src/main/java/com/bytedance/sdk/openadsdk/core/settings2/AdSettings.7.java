package com.bytedance.sdk.openadsdk.core.settings2;

import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdModelJson;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import runtime.text.codec.decode.impl.ByteStringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings implements SettingsSource {
    private static final String defaultKey = null;
    private JSONObject extraConfig;
    private JSONObject dislikeConfig;
    private SettingsEntry styleConfig;
    private WhiteScreenDetector siteSetting;
    private JsonWrapper adConfig2;
    private String cacheKey;
    private String configVersion;
    private boolean allowFlag;
    private String cachedText = null;
    private JSONObject extraObject = null;
    private String extraObjectText = "";
    private int maxCount = Integer.MAX_VALUE;
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet());
    private int displayLimit = Integer.MAX_VALUE;
    private int concurrencyLimit = Integer.MAX_VALUE;
    private int cachedIndex = -1;
    private int sizeLimit = Integer.MAX_VALUE;
    private int batchLimit = Integer.MAX_VALUE;
    private int playModeDefault = 0;
    private int maxValue = Integer.MIN_VALUE;
    private int playMode = 0;
    private int frequency = Integer.MAX_VALUE;
    private int limit = -1;
    private String defaultString = null;
    private int queueLimit = Integer.MAX_VALUE;
    private int pendingCount = 0;
    private float defaultRatio = 7.3f;
    private int clampedCount = Integer.MAX_VALUE;
    private float floatValue = -1.0f;
    private int defaultCount = 2;
    private int stepCount = 1;
    private JSONObject pendingJson = null;
    private int eventLimit = Integer.MAX_VALUE;
    private int unitCount = 1;
    private boolean visibleFlag = true;
    private boolean readyFlag = false;
    private int prefsValue = 0;
    private int reserveCount = 0;
    private long jsTime = -1;
    private int autoPlayMode = Integer.MAX_VALUE;
    public int displayType = 0;
    private boolean primaryEnabled = true;
    private boolean dirtyFlag = false;
    private int remoteMode = 0;
    private int retryLimit = Integer.MAX_VALUE;
    private Boolean storedDebugFlag = null;
    private Boolean enabledCache = null;
    private volatile int cachedLevel = Integer.MAX_VALUE;

    public boolean isVerifiedArmor() {
        int networkType = getNetworkType();
        return (networkType == 40001 || networkType == 40002 || networkType == 4)
                && com.bytedance.sdk.component.panglearmor.ArmorState.isReady();
    }

    public int getRetryLimit2() {
        if (this.retryLimit == Integer.MAX_VALUE) {
            this.retryLimit = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 140), 0);
        }
        int value = this.retryLimit;
        if (value == Integer.MAX_VALUE) {
            return 0;
        }
        return value;
    }

    public int getFrequency() {
        if (frequency == Integer.MAX_VALUE) {
            frequency = getSdkStorage().getInt(ByteStringDecoder.decode(new byte[]{}, 247), 5);
        }
        return frequency;
    }

    public int getNetworkType() {
        return com.bytedance.sdk.openadsdk.core.manager.DeviceManager.getInstance().getNetworkType();
    }

    public long getTimestamp() {
        if (jsTime == -1) {
            jsTime = getSdkStorage().getLong(ByteStringDecoder.decode(new byte[]{}, 56), 0L);
        }
        return jsTime;
    }

    public boolean isEnabled2() {
        boolean enabled = getSdkStorage().getBoolean(ByteStringDecoder.decode(new byte[]{}, 4), false);
        this.allowFlag = enabled;
        return enabled;
    }

    public int getDisplayType() {
        int type = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 255), 0);
        this.displayType = type;
        return type;
    }

    public int getDefaultCount() {
        return this.defaultCount;
    }

    public SettingsEntry getStore() {
        return this.styleConfig;
    }

    public boolean isDebugEnabled2() {
        if (!TextUtils.isEmpty(SdkVersion.versionName)) {
            if (SdkVersion.versionName.compareTo(SdkVersion.minVersionName) < 0) {
                return false;
            }
        }
        Boolean bool = this.enabledCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        if (this.storedDebugFlag == null) {
            this.storedDebugFlag = Boolean.valueOf(getSdkStorage().getBoolean(StringDecoder.decode(new byte[]{}, 207), false));
        }
        Boolean storedFlag = this.storedDebugFlag;
        this.enabledCache = storedFlag;
        return storedFlag.booleanValue();
    }

    public boolean isAutoPlay() {
        if (this.autoPlayMode == Integer.MAX_VALUE) {
            this.autoPlayMode = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 148), 0);
        }
        return this.autoPlayMode == 1;
    }

    public JSONObject getSettingsJson() {
        if (this.extraConfig == null) {
            String json = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 19), "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    this.extraConfig = new JSONObject(json);
                } catch (Exception e) {
                }
            }
        }
        return this.extraConfig;
    }

    public Set<String> getStringSet() {
        if (this.blockedPackages.isEmpty()) {
            Set<String> stored = getSdkStorage().getStringSet(StringDecoder.decode(new byte[]{}, 190), Collections.synchronizedSet(new HashSet()));
            if (stored != null && stored.size() != 0) {
                Iterator<String> it = stored.iterator();
                while (it.hasNext()) {
                    this.blockedPackages.add(it.next());
                }
            }
        }
        return this.blockedPackages;
    }

    public boolean isPlayEnabled() {
        if (this.playMode == this.playModeDefault) {
            this.playMode = getSdkStorage().getInt(ByteStringDecoder.decode(new byte[]{}, 217), this.playModeDefault);
        }
        return this.playMode == 1;
    }

    public float getFloatValue() {
        if (this.floatValue < 0.0f) {
            this.floatValue = getSdkStorage().getFloat(ByteStringDecoder.decode(new byte[]{}, 117), 0.0f);
        }
        return this.floatValue;
    }

    public JSONObject getExtraObject() {
        if (this.extraObject == null) {
            String json = getSdkStorage().getString(ByteStringDecoder.decode(new byte[]{}, 182), "");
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

    public int getIntValue() {
        if (this.prefsValue == 0) {
            this.prefsValue = getPrefs().getInt(ByteStringDecoder.decode(new byte[]{}, 133), 0);
        }
        return this.prefsValue;
    }

    public boolean isModeOne() {
        return getConcurrency() == 1;
    }

    public int getClampedCount() {
        if (this.clampedCount == Integer.MAX_VALUE) {
            this.clampedCount = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 206), 3);
        }
        int count = this.clampedCount;
        return count < 0 ? 3 : count;
    }

    public int getMaxCount2() {
        if (this.maxCount == Integer.MAX_VALUE) {
            this.maxCount = getSdkStorage().getInt(ByteStringDecoder.decode(new byte[]{}, 172), 0);
        }
        return this.maxCount;
    }

    public int getCachedLevel() {
        if (this.cachedLevel == Integer.MAX_VALUE) {
            this.cachedLevel = getSdkStorage().getInt(ByteStringDecoder.decode(new byte[]{}, 91), 1);
        }
        return this.cachedLevel;
    }

    public boolean isPrimaryEnabled() {
        return this.primaryEnabled;
    }

    private static CacheEntry parseAdConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String slotId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 198));
        boolean primaryFlag = AdModelJson.optBoolean(jsonObject, StringDecoder.decode(new byte[]{}, 127), false);
        long timeValue = AdModelJson.optLong(jsonObject, StringDecoder.decode(new byte[]{}, 200), 0L);
        boolean secondaryFlag = AdModelJson.optBoolean(jsonObject, StringDecoder.decode(new byte[]{}, 160), false);
        int level = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 108), 1);
        int type = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 75), 1);
        int mode = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 162), 0);
        int retryTimes = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 85), 2);
        int switchValue = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 70), 1);
        int offset = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 247), 0);
        int priority = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 107), 0);
        int enableValue = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 114), 1);
        int delay = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 71), 0);
        int preloadCount = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 144), 0);
        int playCount = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 164), 1);
        int interval = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 203), 1500);
        boolean tertiaryFlag = AdModelJson.optBoolean(jsonObject, ByteStringDecoder.decode(new byte[]{}, 2), false);
        int maxRetries = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 98), 2);
        int percent = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 103), 100);
        int timeout = AdModelJson.optInt(jsonObject, ByteStringDecoder.decode(new byte[]{}, 4), 2000);
        int extraValue = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 72), 0);
        int index = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 57), -1);
        int fallbackValue = AdModelJson.optInt(jsonObject, StringDecoder.decode(new byte[]{}, 237), 0);
        if (!isValidType(type)) {
            type = 1;
        }
        if (!isValidType(mode)) {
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

    public boolean hasCachedConfig(String str) {
        try {
            CacheEntry entry = AppContextHolder.getSettings().getCacheEntry(String.valueOf(str));
            return (entry == null || entry.data == null) ? false : true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getDefaultString() {
        if (TextUtils.isEmpty(this.defaultString) && TextUtils.isEmpty(this.defaultString = getSdkStorage()
                .getString(StringDecoder.decode(new byte[]{}, 30),
                StringDecoder.decode(new byte[]{}, 166)))) {
            this.defaultString = ByteStringDecoder.decode(new byte[]{}, 205);
        }
        return this.defaultString;
    }

    public boolean shouldUseRemote(String str) {
        if (TextUtils.isEmpty(str) || str.equals(StringDecoder.decode(new byte[]{}, 119)) || str.equals(ByteStringDecoder.decode(new byte[]{}, 141))) {
            return false;
        }
        if (this.remoteMode == 0) {
            this.remoteMode = getSdkStorage().getInt(ByteStringDecoder.decode(new byte[]{}, 211), 0);
        }
        int mode = this.remoteMode;
        if (mode == 0) {
            return false;
        }
        return mode == 2 || containsId(str);
    }

    public boolean isStatusOk(String str) {
        if (str == null) {
            return true;
        }
        return AppContextHolder.getSettings().getCacheEntry(str).status == 1;
    }
}
