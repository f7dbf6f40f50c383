/*
 * Runs a one-time SDK initialization report on a background thread and serves as a key-value
 * record store for the plugin layer. init() gets the lazily created singleton and queues a named
 * task through ThreadHelper. That task calls doInit, which calls initOnce, where an atomic flag
 * lets reportAdInfo run at most once. createAdJson supplies the JSON for the report, and
 * getString/setString send one special key to SettingsCache and every other key to a preferences
 * store named by getStoreName.
 */
package com.bytedance.sdk.openadsdk.core.plugin.init;

import android.content.Context;
import android.text.TextUtils;

import com.strings.codec.base.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.plugin.PluginEvent;
import com.bytedance.sdk.openadsdk.core.plugin.PluginRequestSender;
import com.bytedance.sdk.openadsdk.core.plugin.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.plugin.RecordStore;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * sdk初始化上报
 */
public class AdSdkInitializer extends PluginRequestSender implements RecordStore {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AdSdkInitializer instance;
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private AdSdkInitializer() {
    }

    public static void init() {
        getInstance().initAsync();
    }

    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }
        return instance;
    }

    public static void doInit(AdSdkInitializer adSdkInitializer) {
        adSdkInitializer.initOnce();
    }

    private void initOnce() {
        try {
            // getAndSet(true) returns the old value, so only the first caller sees false and
            // reports; the flag stays set even if reportAdInfo throws, so a failed report is not
            // retried.
            if (initialized != null && !initialized.getAndSet(true)) {
                Context appContext = AppContextHolder.getContext();
                reportAdInfo(appContext);
            }
        } catch (Throwable ignored) {
            ignored.getMessage();
        }

    }

    public void initAsync() {
        ThreadHelper.execute(new NamedRunnable(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 156)) {
            @Override
            public void run() {
                doInit(AdSdkInitializer.this);
            }
        });
    }


    @Override
    public JSONObject createAdJson(Context context) {
        // Exceptions while filling are ignored, so the returned object may hold only the fields
        // put before the failure; the nested object is added empty.
        JSONObject adJo = new JSONObject();
        try {
            adJo.put(StringDecoder.decode(new byte[]{}, 222), strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 145));
            adJo.put(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 104), 2);
            JSONObject adData = new JSONObject();
            adJo.put(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 139), adData);

        } catch (Exception ignored) {
            ignored.getMessage();
        }

        return adJo;
    }


    @Override
    public void onPluginEvent(int cycle, PluginEvent adEvent) {
        // Runs only when AdSdkManager reports enabled; it reads each declared field of the
        // payload, forcing access to private ones, and a null payload or reflection error ends the
        // method quietly.
        if (AdSdkManager.getInstance().isEnabled(AppContextHolder.getContext())) {
            try {
                Object adInfoObj = adEvent.getPayload();
                Field[] ds = adInfoObj.getClass().getDeclaredFields();
                for (int i = 0; i < ds.length; i++) {
                    ds[i].setAccessible(true);
                    ds[i].get(adEvent.getPayload());
                }
            } catch (Exception ignored) {
                return;
            }
        }

    }

    @Override
    public boolean isEnabled() {
        return PluginSwitch.isPluginEnabled();
    }

    @Override
    public String getStoreName() {
        return StringDecoder.decode(new byte[]{}, 202);
    }

    @Override
    public String getString(String key) {
        // Null or empty keys give an empty string without touching storage; one key, matched
        // ignoring case, is answered from SettingsCache, and other missing keys read as empty.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 2).equalsIgnoreCase(key)) {
            return SettingsCache.getInstance().getPageToken();
        }
        return SharedPrefsUtils.getStore(getStoreName()).getString(key, "");
    }

    @Override
    public void setString(String key, String str) {
        // Null or empty keys are dropped silently; one key, matched ignoring case, goes to
        // SettingsCache instead of preferences.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (StringDecoder.decode(new byte[]{}, 109).equalsIgnoreCase(key)) {
            SettingsCache.getInstance().setPageToken(str);
        } else {
            SharedPrefsUtils.getStore(getStoreName()).put(key, str);

        }
    }
}
