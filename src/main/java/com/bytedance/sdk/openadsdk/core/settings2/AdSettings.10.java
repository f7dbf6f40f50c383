package com.bytedance.sdk.openadsdk.core.settings2;

import com.strings.protect.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.util.RewardTypeResolver;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import java.util.HashMap;
import java.util.Map;

import protect.strings.runtime.codec.SecondaryStringDecoder;
import org.json.JSONObject;

public class AdSettings implements SettingsSource {

	private ApiResult adConfig;
	private String configVersion;
	private int bLimit = Integer.MAX_VALUE;
	private int fcLimit = Integer.MAX_VALUE;
	private int batchSize = Integer.MAX_VALUE;
	private int maxLevel = Integer.MIN_VALUE;
	private int maxValue = Integer.MIN_VALUE;
	private int cachedIndex = -1;
	private int featureFlag = Integer.MAX_VALUE;
	private boolean configEnabled = true;
	private volatile int cacheState = Integer.MAX_VALUE;
	private Map<String, Object> cache = new HashMap<>();

	public int getLevel(int i1) {
		int level = getConfig(String.valueOf(i1)).level;
		if (level > 0 && level <= 5) {
			return level;
		}
		return 1;
	}

	public boolean isFlagSet(String adUnitId) {
		SettingsEntry config = getConfig(String.valueOf(adUnitId));
		return config.flagValue == 1;
	}

	public boolean isNotLimited(String adUnitId) {
		if (adUnitId == null) return true;
		SettingsEntry config = AppContextHolder.getSettings().getCachedConfig(adUnitId);
		return config.limitState == 0;
	}

	public int getCountLimit(String adUnitId) {
		SettingsEntry config = getConfig(adUnitId);
		return config.countLimit;
	}

	public boolean isAllowed(int i1) {
		SettingsEntry config = getConfig(String.valueOf(i1));
		return config.allowed;
	}

	public boolean isOnce(String adUnitId) {
		SettingsEntry config = getConfig(adUnitId);
		return config.getOnceMode() == 1;
	}

	public int getDelay(int i1) {
		SettingsEntry config = getConfig(String.valueOf(i1));
		return Math.max(config.delay, 0);
	}

	public int getRequestCount(int i1) {
		SettingsEntry config = getConfig(String.valueOf(i1));
		return config.requestCount;
	}

	public int getTimeout(String adUnitId) {
		if (adUnitId == null) return 1500;
		SettingsEntry config = AppContextHolder.getSettings().getConfig(adUnitId);
		return config.timeout;
	}

	public int getMode(int i1) {
		SettingsEntry config = getCachedConfig(String.valueOf(i1));
		int mode = config.mode;
		if (mode != 0 && mode != 1 && mode != 2 && mode != 3 && mode != 4) {
			return 2;
		}
		return mode;
	}

	public int getFrequency(String adUnitId) {
		SettingsEntry config = getCachedConfig(adUnitId);
		return config.frequency;
	}

	public int getInterval(int i1) {
		SettingsEntry config = getConfig(String.valueOf(i1));
		return Math.max(config.interval, 0);
	}

	public boolean isPreload(int i1) {
		SettingsEntry config = getConfig(String.valueOf(i1));
		return config.preload == 1;
	}

	public boolean isNetworkAllowed(String adUnitId) {
		SettingsEntry config = AppContextHolder.getSettings().getConfig(String.valueOf(adUnitId));
		int networkType = config.networkType;
		if (networkType == 1) {
			return NetworkUtils.isWifi(AppContextHolder.getContext());
		} else if (networkType == 2) {
			return NetworkUtils.getNetworkType(AppContextHolder.getContext()) != 0;
		}
		return false;
	}

	public long getExpireTime(String adUnitId) {
		SettingsEntry config = getConfig(adUnitId);
		return config.expireTime;
	}

	public void setStatus(int status) {
		if (cacheState != status) {
			cacheState = status;
			getSdkStorage().putInt(StringDecoder.decode(new byte[]{}, 254), cacheState);
		}
	}

	@Override
	public void parse(JSONObject result) {
		if (result == null) return;
		JSONObject status = result.optJSONObject(StringDecoder.decode(new byte[]{}, 141));
		if (status != null) {
			configEnabled = status.optBoolean(StringDecoder.decode(new byte[]{}, 43), true);
		}
		if (!configEnabled) return;
		JSONObject data = result.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 235));
		if (data != null) {
			adConfig = ApiResult.fromJson(data);
			LiveManager.getInstance().refresh();
		}
	}

	public <T> T getCached(String key, T default_value) {
		try {
			if (cache.containsKey(key)) {
				Object value = cache.get(key);
				if (value != null) {
					return (T) value;
				}
			}
		} catch (Exception e) {
			return default_value;
		}
		return default_value;
	}

	public void setMinInterval(int minInterval) {
		this.featureFlag = minInterval;
	}

	public boolean isCached(String adUnitId) {
		SettingsEntry config = getConfig(adUnitId);
		return config.cached;
	}

	public boolean isRewardAllowed(AdModel ad, int positionId) {
		SettingsEntry config = AppContextHolder.getSettings().getConfig(String.valueOf(positionId));
		int type = RewardTypeResolver.getRewardType(ad);
		if (type == 4) {
			return config.preload == 1;
		}
		return config.rewardAllowed == 1;
	}

	public int getConfigValue(String adUnitId, int forceType) {
		if (forceType == 0 || forceType == 9) {
			return getRequestTimeout(adUnitId);
		}
		return getCacheTimeout(adUnitId);
	}

	public boolean isModeActive(int i1) {
		return getMode(i1) != 0;
	}

	public boolean isAutoPlay(String adUnitId) {
		SettingsEntry config = getConfig(adUnitId);
		return config.autoPlay;
	}

	private static boolean isBasicType(int i1) {
		return i1 == 0 || i1 == 1 || i1 == 2;
	}
}
