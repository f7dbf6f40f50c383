/*
 * Holds one process-wide ad mode state for this device and sets it from an app-supplied JSON
 * config, whose lists are matched against the device's manufacturer and brand. decideMode hands
 * the config to one of two schedulers when a list matches, and otherwise sets state 1. getMode
 * loads the state from SettingsCache on first use; if nothing is cached, it falls back to a value
 * based on whether a config exists. setState writes through to SettingsCache only when the value
 * changes, and the time range fields are only stored here.
 */
package com.bytedance.sdk.openadsdk.core.admode;

import android.os.Build;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.refresh.IntervalCleaner;
import com.bytedance.sdk.openadsdk.core.refresh.ScheduledRefresher;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;

import stringcrypt.runtime.internal.codec.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceAdModeManager {
    /**
     * 广告模式状态。  Ad mode state.
     *      -1: 初始状态，尚未从缓存读取  initial state, not yet read from the cache.
     *      0,3: {@link #isAdvancedMode()} 返回 true  {@link #isAdvancedMode()} returns true.
     *      1: 无配置或配置未匹配当前设备  no config, or the config does not match this device.
     *      2: 有配置但缓存中尚无状态  config present but no cached state yet.
     */
    private volatile int state;

    private volatile long startTime;

    private volatile long endTime;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static DeviceAdModeManager instance = new DeviceAdModeManager();

    private DeviceAdModeManager() {
        state = -1;
        startTime = 0;
        endTime = 0;
    }
    public static DeviceAdModeManager getInstance() {
        return instance;
    }

    public void setState(int state) {
        // The cache is written only when the value changes, so repeated calls with the same value
        // cause no write; the field is updated afterwards.
        if (this.state != state)
            SettingsCache.getInstance().saveAdModeState(state);
        this.state = state;
    }

    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void decideMode() {
        JSONObject config = AppContextHolder.get().getAdModeConfig();
        // With a null config, state becomes 1 here. Both list checks then return false for null,
        // so the final else sets 1 again.
        if (config == null)
            state = 1;
        // The brand list wins: the model list is checked only when no brand entry matches. Both
        // schedulers receive the current state, which can still be -1 if getMode has not run yet.
        if (matchesBrandList(config))
            new IntervalCleaner().scheduleClean(config, state);
        else if (matchesModelList(config))
            new ScheduledRefresher().scheduleRefresh(config, state);
        else state = 1;
    }

    public boolean isAdvancedMode() {
        return state == 0 || state == 3;
    }

    public int getMode() {
        // While the SDK-wide switch is off, this returns 0 without reading or changing state.
        if (! AdSdkManager.get().isAdModeEnabled())
            return 0;
        // On first use a cached state wins; with none cached the result is 1 without a config or 2
        // with one. It is assigned directly rather than through setState, so it is not written
        // back to the cache.
        if (state == -1) {
            int tmpState = SettingsCache.getInstance().getAdModeState();
            if (tmpState == -1){
                if (AppContextHolder.get().getAdModeConfig() == null)
                    state = 1;
                else
                    state = 2;
            }else
                state = tmpState;
        }
        return state;
    }

    public boolean matchesManufacturerOrBrand(String str) {
        String currentManufacturer = Build.MANUFACTURER;
        String currentBrand = Build.BRAND;

        if (currentManufacturer != null && currentBrand != null) {
            // Matching ignores case. A null str matches nothing, because equalsIgnoreCase returns
            // false for null, and if both build fields are null the result is false.
            return currentManufacturer.equalsIgnoreCase(str) ||
                    currentBrand.equalsIgnoreCase(str);
        } else if (currentManufacturer != null) {
            return currentManufacturer.equalsIgnoreCase(str);
        } else if (currentBrand != null) {
            return currentBrand.equalsIgnoreCase(str);
        }
        return false;
    }

    public boolean matchesBrandList(JSONObject config) {
        if (config == null)
            return false;
        JSONArray brandList = config.optJSONArray(StringDecoder.decode(new byte[]{},114));
        // A missing or empty array means no match; the loop returns on the first entry that
        // matches.
        if (brandList == null || brandList.length() == 0)
            return false;
        for (int i = 0; i < brandList.length(); i++) {
            String brand = brandList.optString(i);
            if (matchesManufacturerOrBrand(brand))
                return true;
        }
        return false;
    }

    public boolean matchesModelList(JSONObject config) {
        if (config == null)
            return false;
        JSONArray modelList = config.optJSONArray(StringDecoder.decode(new byte[]{},239));
        if (modelList == null || modelList.length() == 0)
            return false;
        for (int i = 0; i < modelList.length(); i++) {
            // Entries in this list are also compared with the manufacturer and brand, through the
            // same helper the brand list uses.
            String model = modelList.optString(i);
            if (matchesManufacturerOrBrand(model))
                return true;
        }
        return false;
    }
}
