// Stand-in for the ad SDK's per-slot settings entry (not in the tree): a value holder that AdSettings builds from a
// slot's settings JSON (parseAdConfig) and keeps by slot id; each setter fills the field of its name, the slot id is
// the entry's key and name, and the fields that no setter fills keep their unset values.
package com.bytedance.sdk.openadsdk.core.settings2;

public class CacheEntry {
    public String key;
    public int id;
    public int count;
    public Object value;
    public int status;
    public int level;
    public int flagValue;
    public int limitState;
    public int countLimit;
    public boolean allowed;
    public int delay;
    public int requestCount;
    public int timeout;
    public int mode;
    public int frequency;
    public int interval;
    public int preload;
    public int networkType;
    public long expireTime;
    public boolean cached;
    public int rewardAllowed;
    public boolean autoPlay;
    private int onceMode;
    private int type;
    private int retryTimes;
    private int switchValue;
    private int priority;
    private int enableValue;
    private int playCount;
    private int offset;
    private int maxRetries;
    private int percent;
    private int preloadCount;
    private boolean tertiaryFlag;
    private int extraValue;
    private long timeValue;
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private int index;
    private int fallbackValue;

    public static CacheEntry create() {
        return new CacheEntry();
    }

    public String getName() {
        return key;
    }

    public int getOnceMode() {
        return onceMode;
    }

    public CacheEntry setSlotId(String slotId) { key = slotId; return this; }
    public CacheEntry setLevel(int v) { level = v; return this; }
    public CacheEntry setType(int v) { type = v; return this; }
    public CacheEntry setRetryTimes(int v) { retryTimes = v; return this; }
    public CacheEntry setSwitchValue(int v) { switchValue = v; return this; }
    public CacheEntry setPriority(int v) { priority = v; return this; }
    public CacheEntry setEnableValue(int v) { enableValue = v; return this; }
    public CacheEntry setDelay(int v) { delay = v; return this; }
    public CacheEntry setMode(int v) { mode = v; return this; }
    public CacheEntry setPlayCount(int v) { playCount = v; return this; }
    public CacheEntry setOffset(int v) { offset = v; return this; }
    public CacheEntry setInterval(int v) { interval = v; return this; }
    public CacheEntry setTimeout(int v) { timeout = v; return this; }
    public CacheEntry setMaxRetries(int v) { maxRetries = v; return this; }
    public CacheEntry setPercent(int v) { percent = v; return this; }
    public CacheEntry setPreloadCount(int v) { preloadCount = v; return this; }
    public CacheEntry setTertiaryFlag(boolean v) { tertiaryFlag = v; return this; }
    public CacheEntry setExtraValue(int v) { extraValue = v; return this; }
    public CacheEntry setTimeValue(long v) { timeValue = v; return this; }
    public CacheEntry setPrimaryFlag(boolean v) { primaryFlag = v; return this; }
    public CacheEntry setSecondaryFlag(boolean v) { secondaryFlag = v; return this; }
    public CacheEntry setIndex(int v) { index = v; return this; }
    public CacheEntry setFallbackValue(int v) { fallbackValue = v; return this; }
}
