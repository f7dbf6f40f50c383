/*
 * Applies settings from a JSON config to the shared ExecutorHolder and sets its one-time defaults.
 * init runs its body once, guarded by a static flag. It sets the app type, version and enable
 * flags, and installs a URL filter. loadConfig reads tunables from AppContextHolder's config JSON,
 * each with a fallback default, and does nothing if that JSON is null. Its boolean settings are
 * written unconditionally, so calling it after init can overwrite flags that init turned on.
 */
package com.bytedance.sdk.openadsdk.core.setting;

import com.bytedance.sdk.component.threadpool.ExecutorHolder;
import com.bytedance.sdk.component.executor.ThreadHelper;
import com.bytedance.sdk.component.executor.filter.UrlFilter;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.guard.text.codec.TextDecoder;

import shield.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public class SdkConfigLoader {

    private static boolean initialized;

    /**
     * Volatile so other threads see the value written by loadConfig; it stays true when no config
     * is ever loaded.
     */
    public static volatile boolean adEnabled = true;

    public static void loadConfig() {
        JSONObject sdkSetting = AppContextHolder.getInstance().getConfigJson();
        if (sdkSetting == null) {
            return;
        }
        ExecutorHolder executorHolder = ExecutorHolder.instance;

        // Default 50 applies when the key is missing, and the positive check keeps a configured 0
        // or negative value from reaching the executor.
        int corePoolSize = sdkSetting.optInt(StringDecoder.decode(new byte[]{}, 29), 50);
        if (corePoolSize > 0) {
            executorHolder.setCorePoolSize(corePoolSize);
        }
        // With a default of 0, maximum pool size and keep-alive change only when the config
        // carries a positive value, otherwise the holder keeps its current setting.
        int maximumPoolSize = sdkSetting.optInt(TextDecoder.decode(new byte[]{}, 138), 0);
        if (maximumPoolSize > 0) {
            executorHolder.setMaximumPoolSize(maximumPoolSize);
        }
        int keepAliveTimeSeconds = sdkSetting.optInt(TextDecoder.decode(new byte[]{}, 201), 0);
        if (keepAliveTimeSeconds > 0) {
            executorHolder.setKeepAliveTime((long) keepAliveTimeSeconds);
        }
        // Unlike the sizes above, these booleans are always written: a missing key resets the flag
        // to its default here.
        executorHolder.setAllowCoreThreadTimeOut(sdkSetting.optBoolean(StringDecoder.decode(new byte[]{}, 146), false));
        // This write and the log-enable write can override the true values init set, for example a
        // config carrying false turns them off.
        executorHolder.setMonitorEnabled(sdkSetting.optBoolean(TextDecoder.decode(new byte[]{}, 227), true));
        executorHolder.setLogEnabled(sdkSetting.optBoolean(TextDecoder.decode(new byte[]{}, 73), true));
        executorHolder.setReportEnabled(sdkSetting.optBoolean(StringDecoder.decode(new byte[]{}, 130), true));

        adEnabled = sdkSetting.optBoolean(StringDecoder.decode(new byte[]{}, 5), true);

        ThreadHelper.setOptimizeEnabled(sdkSetting.optBoolean(StringDecoder.decode(new byte[]{}, 48), true));
        executorHolder.setDebugMode(sdkSetting.optBoolean(StringDecoder.decode(new byte[]{}, 13), false));

        // These three values are read as ints and widened to long, with defaults 50, 2000 and 6000
        // when the keys are missing.
        executorHolder.setMinInterval((long) sdkSetting.optInt(TextDecoder.decode(new byte[]{}, 9), 50));
        executorHolder.setDelay((long) sdkSetting.optInt(StringDecoder.decode(new byte[]{}, 88), 2000));
        executorHolder.setTimeout((long) sdkSetting.optInt(StringDecoder.decode(new byte[]{}, 45), 6000));
    }

    public static void init() {
        // A second call returns at once, so the URL filter and flags are installed only once per
        // process.
        if (initialized) {
            return;
        }
        initialized = true;
        ExecutorHolder executorHolder = ExecutorHolder.instance;
        executorHolder.setAppType(11);
        executorHolder.setVersionName(SdkVersion.getVersionName());
        executorHolder.setMonitorEnabled(true);
        executorHolder.setEnabled(true);
        executorHolder.setLogEnabled(true);
        // Keeps URLs that already carry the prefix, prefixes the rest, and falls back to a default for null
        executorHolder.setUrlFilter(new UrlFilter() {
            @Override
            public String filter(String s) {
                // A null URL gets a fixed decoded fallback instead of being passed on.
                if (s != null) {
                    if (s.startsWith(TextDecoder.decode(new byte[]{}, 236))) {
                        return s;
                    } else {
                        return TextDecoder.decode(new byte[]{}, 68).concat(s);
                    }
                } else {
                    return TextDecoder.decode(new byte[]{}, 2);
                }
            }
        });
    }
}
