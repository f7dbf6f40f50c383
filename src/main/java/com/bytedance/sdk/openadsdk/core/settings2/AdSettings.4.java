package com.bytedance.sdk.openadsdk.core.settings2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.FlagCache;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.snapshot.ConfigSnapshot;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import guard.strings.codec.runtime.text.TextDecoder;
import org.json.JSONObject;

// Getters that lazily read cached setting values from the SDK storage, plus the URL list helper.
public class AdSettings implements SettingsSource {
    private boolean localFlag;
    private long storedTime;
    private SettingsHolder settingsHolder;
    private int savedIndex;
    private String savedText;
    private JSONObject remoteConfig;
    private JSONObject localConfig;
    private JSONObject extraConfig;
    private String tertiaryText;
    private int threshold = Integer.MAX_VALUE;
    private int upperLimit = Integer.MAX_VALUE;
    private int offset = Integer.MAX_VALUE;
    private int optInSwitch = Integer.MIN_VALUE;
    private int reserveSwitch = Integer.MIN_VALUE;
    private int checkMode = -1;
    private String customValue = null;
    private int experimentSwitch = Integer.MAX_VALUE;
    public int interval = 10;
    private int featureAllowed = Integer.MAX_VALUE;
    private ConfigSnapshot configSnapshot = null;
    private int pendingLimit = Integer.MAX_VALUE;
    private long urlSetUpdateTime = 0L;
    private Set<String> extraUrlSet = new ConcurrentSkipListSet<>();
    private Set<String> urlSet = new ConcurrentSkipListSet<>();
    private int forcedSwitch = Integer.MAX_VALUE;
    private long timeoutMillis = 2147483647L;
    private int countLimit = Integer.MAX_VALUE;
    private int samplePercent = Integer.MAX_VALUE;
    private long lastSyncTime = 0L;
    private int cacheLimit = Integer.MAX_VALUE;
    private JSONObject additionalConfig = null;
    private int retryLimit = 3;
    private int baseLevel = defaultBaseLevel;
    private String tagText = null;
    private int queueLimit = Integer.MAX_VALUE;
    private int sizeLimit = Integer.MAX_VALUE;
    private float minRatio = 0.0F;
    private boolean ratioLocked = false;
    private float ratio = 7.3F;
    private String secondaryText = null;
    private String displayText = StringDecoder.decode(new byte[]{}, 116);
    private int levelSetting = Integer.MAX_VALUE;
    private int retryCount = 3;
    private int stepCount = 2;
    private volatile boolean loading = false;
    private float scoreThreshold = -1.0F;
    private JSONObject cachedJson = null;
    private int optOutSwitch = Integer.MAX_VALUE;
    private JSONObject storedJsonConfig = null;
    private int maxAttempts = 3;
    private int restrictMode = 0;
    private int workerCount = 1;
    private int eventLimit = Integer.MAX_VALUE;
    private int skipCount = 0;
    private String extraText = null;
    private int groupId = 0;
    private int hiddenLevel = 0;
    private String joinedEntries = null;
    private int defaultSwitch = 1;
    private JSONObject pendingJson = null;
    private int featureSwitch = 1;
    private String primaryText = TextDecoder.decode(new byte[]{}, 85);
    private int loadCount = 0;
    private long expireTime = -1L;
    private int minSdkVersion = 0;
    private int dailyLimit = Integer.MAX_VALUE;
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

    // Returns the stored URLs not seen in the last day, ordered by a numeric query parameter;
    // null once the stored list is older than two days.
    public List<String> getPendingUrls() {
        if (urlSetUpdateTime + 172800000L < System.currentTimeMillis()) {
            return null;
        }
        Map<String, Boolean> map = FlagCache.getRecentlyUsed(86400000L);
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
                if (!map.containsKey(s1.replaceAll(StringDecoder.decode(new byte[]{}, 206), ""))) {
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
                    parseInt = Integer.parseInt(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 105)));
                    parseInt1 = Integer.parseInt(uri1.getQueryParameter(StringDecoder.decode(new byte[]{}, 248)));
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
                    .replaceAll(StringDecoder.decode(new byte[]{},
                    198), ""));
        }
        return list;
    }

    public boolean isOptInSwitchOn() {
        if (optInSwitch == Integer.MIN_VALUE) {
            optInSwitch = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 60), 0);
        }
        return optInSwitch == 1;
    }

    public int getExtraLevel() {
        return extraLevel;
    }

    public String getPrimaryText() {
        if (TextUtils.isEmpty(primaryText)) {
            primaryText = getSdkStorage().getString(StringDecoder.decode(new byte[]{},
                    109), StringDecoder.decode(new byte[]{}, 95));
        }
        if (TextUtils.isEmpty(primaryText)) {
            primaryText = TextDecoder.decode(new byte[]{}, 226);
        }
        return primaryText;
    }

    public boolean isPrimarySwitchOn() {
        return switchConfig.primaryOn;
    }

    public String getSecondaryText() {
        if (TextUtils.isEmpty(secondaryText)) {
            secondaryText = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 234),
                    StringDecoder.decode(new byte[]{}, 163));
        }
        return secondaryText;
    }

    public boolean isUnrestricted() {
        return restrictMode != 1;
    }

    public boolean isBelowMinSdk() {
        return Build.VERSION.SDK_INT < minSdkVersion;
    }

    public JSONObject getExtraConfig() {
        return extraConfig;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public boolean isForcedSwitchOn() {
        if (forcedSwitch == Integer.MAX_VALUE) {
            forcedSwitch = 1;
        }
        return forcedSwitch == 1;
    }

    public boolean isOptOutSwitchOn() {
        if (optOutSwitch == Integer.MAX_VALUE) {
            optOutSwitch = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 109), 1);
        }
        return optOutSwitch == 1;
    }

    public boolean isSecondarySwitchOn() {
        return switchConfig.secondaryOn;
    }

    public boolean isFeatureAllowed() {
        if (featureAllowed == Integer.MAX_VALUE) {
            featureAllowed = getSdkStorage()
                    .getInt(TextDecoder.decode(new byte[]{}, 127), 1);
        }
        return featureAllowed != 0;
    }

    public int getCountLimit() {
        if (countLimit == Integer.MAX_VALUE) {
            countLimit = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 127), 10);
        }
        return countLimit;
    }

    public JSONObject getRemoteConfig() {
        return remoteConfig;
    }

    public boolean isEnabledByDefault() {
        return enabledByDefault;
    }

    public long getTimeoutMillis() {
        if (timeoutMillis == 2147483647L) {
            timeoutMillis = getSdkStorage().getLong(StringDecoder.decode(new byte[]{},
                    220), 5000L);
        }
        return timeoutMillis;
    }

    public boolean isExtraFlagSet() {
        return extraFlag;
    }

    public int getProcessMode() {
        if (processMode == Integer.MAX_VALUE) {
            processMode = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 165), 1);
        }
        return processMode;
    }

    public int getSamplePercent() {
        if (samplePercent == Integer.MAX_VALUE) {
            samplePercent = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 34), 100);
        }
        return samplePercent;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getLevelSetting() {
        if (levelSetting == Integer.MAX_VALUE) {
            levelSetting = getSdkStorage().getInt(StringDecoder.decode(new byte[]{}, 206), 1);
        }
        return levelSetting;
    }

    public JSONObject getLocalConfig() {
        return localConfig;
    }

    public int getRetryCount() {
        if (this.retryCount == Integer.MAX_VALUE) {
            this.retryCount = getSdkStorage()
                    .getInt(StringDecoder.decode(new byte[]{}, 103), 3);
        }
        int retryCount = this.retryCount;
        if (retryCount < 0) {
            return 3;
        }
        return retryCount;
    }

    public String getCustomValue() {
        if (TextUtils.isEmpty(customValue)) {
            customValue = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 167), "");
        }
        return customValue;
    }

    public boolean isSdkFeatureOn() {
        return SdkVersion.isAvailable() && featureSwitch == 1;
    }

    public boolean isSyncFlagSet() {
        return syncFlag;
    }

    public boolean isExperimentOn() {
        if (experimentSwitch == Integer.MAX_VALUE) {
            experimentSwitch = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 252), 0);
        }
        return experimentSwitch == 1;
    }

    public boolean isDefaultSwitchOn() {
        if (defaultSwitch == 1) {
            defaultSwitch = getSdkStorage().getInt(TextDecoder.decode(new byte[]{}, 51), 1);
        }
        return defaultSwitch == 1;
    }

    public boolean isLocalFlagSet() {
        return localFlag;
    }

    public String getTertiaryText() {
        if (TextUtils.isEmpty(tertiaryText)) {
            tertiaryText = getSdkStorage().getString(StringDecoder.decode(new byte[]{}, 131),
                    TextDecoder.decode(new byte[]{}, 244));
        }
        return tertiaryText;
    }

    public JSONObject getStoredJsonConfig() {
        if (storedJsonConfig == null) {
            try {
                String s1 = getSdkStorage()
                        .getString(StringDecoder.decode(new byte[]{}, 22), "");
                if (!TextUtils.isEmpty(s1)) {
                    storedJsonConfig = new JSONObject(s1);
                }
            } catch (Throwable e) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 35),
                        e.getMessage());
            }
        }
        return storedJsonConfig;
    }

    public float getRatio() {
        if (ratio == 0.0F) {
            ratio = getSdkStorage().getFloat(TextDecoder.decode(new byte[]{}, 146), 7.3F);
        }
        return ratio;
    }

    public int getOffset() {
        if (offset == Integer.MAX_VALUE) {
            offset = getSdkStorage()
                    .getInt(StringDecoder.decode(new byte[]{}, 208), 0);
        }
        return offset;
    }

    public boolean isCachedFlagSet() {
        return cachedFlag;
    }

    public String[] getSplitEntries() {
        String joinedEntries = this.joinedEntries;
        if (joinedEntries != null && joinedEntries.length() > 0) {
            return this.joinedEntries.split(StringDecoder.decode(new byte[]{}, 19));
        }
        return null;
    }

    public int getWorkerCount() {
        int workerCount = this.workerCount;
        return workerCount <= 0 ? 1 : workerCount;
    }

    public JSONObject getAdditionalConfig() {
        return additionalConfig;
    }

    public long getStoredTime() {
        if (storedTime == 0L) {
            storedTime = getSdkStorage().getLong(TextDecoder.decode(new byte[]{}, 46), 0L);
        }
        return storedTime;
    }

    public int getInterval() {
        if (interval == 10) {
            interval = getSdkStorage()
                    .getInt(TextDecoder.decode(new byte[]{}, 26), 10);
        }
        return interval;
    }

    public String getDisplayText() {
        if (TextUtils.isEmpty(displayText)) {
            displayText = getSdkStorage().getString(StringDecoder.decode(new byte[]{},
                    85),
                    StringDecoder.decode(new byte[]{}, 148));
        }
        if (TextUtils.isEmpty(displayText)) {
            displayText = StringDecoder.decode(new byte[]{}, 167);
        }
        return displayText;
    }

    public boolean isRemoteFlagSet() {
        return remoteFlag;
    }

    // 0 disallows, 1 allows only when neither device check matches, any other value allows.
    public boolean isCheckAllowed() {
        if (this.checkMode == -1) {
            this.checkMode = getSdkStorage()
                    .getInt(StringDecoder.decode(new byte[]{}, 153),
                    -1);
        }
        int checkMode = this.checkMode;
        if (checkMode == 0) {
            return false;
        }
        return checkMode != 1 || !DeviceInfo3.isRestricted() && !DeviceInfo3.isLimited();
    }

    public int getThreshold() {
        if (threshold == Integer.MAX_VALUE) {
            threshold = getSdkStorage()
                    .getInt(TextDecoder.decode(new byte[]{}, 1), 0);
        }
        return threshold;
    }
}
