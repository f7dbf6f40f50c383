/*
 * Keeps per-hour records in a named shared-preferences store, as a lazily created singleton that
 * is also a plugin request sender. Writes go straight to the store under the caller's key. Reads
 * look up the slot for the current hour of day and network type from buildHourKey, so a reader
 * sees only what was saved under that same hour-and-network key.
 */
package com.bytedance.sdk.openadsdk.core.plugin.hourly;

import android.content.Context;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.plugin.PluginEvent;
import com.bytedance.sdk.openadsdk.core.plugin.PluginRequestSender;
import com.bytedance.sdk.openadsdk.core.plugin.RecordStore;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.text.helper.MiscHelper;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

/**
 * 按小时记录数据
 */
public class HourlyAdRecordStore extends PluginRequestSender implements RecordStore {

    private AtomicBoolean started = new AtomicBoolean(false);

    private static volatile HourlyAdRecordStore instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock stops two threads from each creating one.
     */
    public static HourlyAdRecordStore getInstance() {
        if (instance == null) {
            synchronized (HourlyAdRecordStore.class) {
                if (instance == null) {
                    instance = new HourlyAdRecordStore();
                }
            }
        }
        return instance;
    }

    private HourlyAdRecordStore() {
    }


    @Override
    public String getStoreName() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 81);
    }

    @Override
    public String getCount(String key) {
        // The default empty string is returned when the current hour-and-network slot has nothing
        // stored.
        return SharedPrefsUtils.getStore(getStoreName()).getString(buildHourKey(), "");
    }

    @Override
    public void saveRecord(String key, String msg) {
        SharedPrefsUtils.getStore(getStoreName()).put(key, msg);
    }

    public static String buildHourKey() {
        // Hour of day from 0 to 23 in the device's default time zone; at 14:30 this is 14, so
        // calls from 14:00 to 14:59 on the same network type build one key.
        int currentHourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The suffix depends only on whether the app context is on Wi-Fi; every non-Wi-Fi state
        // takes the second suffix.
        String netType = NetworkUtils.isWifi(AppContextHolder.getContext()) ?
                oo0oOoOO.oo0oOoOO(new byte[]{}, 67) : OO.oo0oOoOO(new byte[]{-13}, 82);
        return MiscHelper.appendIntStringResult(new StringBuilder(OO.oo0oOoOO(new byte[]{1, 94}, 46)), currentHourOfDay, netType);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public JSONObject createAdJson(Context context) {
        return null;
    }

    @Override
    public void onPluginEvent(int what, PluginEvent event) {

    }
}
