/*
 * Reads a crash-monitor configuration string on a thread-pool task and passes its monitor settings
 * to BlockMonitor.init, after which a volatile flag makes later scheduled tasks return at once.
 * scheduleReport queues the work, logs the input and the parsed result, and relies on parseConfig
 * to turn the string into a CrashConfig. parseConfig never returns null: an empty string or any
 * parse failure yields a default config whose monitorConfig has sampleRate 5.
 */
package com.kwad.sdk.crash.online.monitor;

import android.text.TextUtils;

import app.util.strings.codec.core.StringCipher;
import app.util.text.helper.MiscHelper;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.crash.online.monitor.block.BlockMonitor;
import com.kwad.sdk.crash.online.monitor.config.CrashConfig;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;
import com.shield.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class CrashMonitor2 {

    /**
     * Set only after BlockMonitor.init returns, so if init throws, the flag stays false and the
     * next scheduled task tries again.
     */
    private static volatile boolean hasInit;

    private static CrashConfig createDefaultConfig() {
        CrashConfig config = new CrashConfig();
        config.monitorConfig = new MonitorConfig();
        config.monitorConfig.sampleRate = 5;
        return config;
    }

    public static void scheduleReport(final String configStr) {
        ThreadPool.execute(new AsyncTask2() {

            @Override
            public final void doTask() {
                // Checked inside the task rather than before queuing, so a call made while an
                // earlier task is pending is still queued but does nothing.
                if (hasInit) {
                    return;
                }
                String tag = StringCipher.decode(new byte[]{}, 238);
                MiscHelper.logDebugText(new StringBuilder(StringCipher.decode(new byte[]{}, 74)), configStr, tag);
                CrashConfig config = parseConfig(configStr);
                Logger2.d(StringDecoder.decode(new byte[]{}, 240), config.toJson().toString());
                BlockMonitor.init(config.monitorConfig);
                hasInit = true;
            }
        });
    }

    public static CrashConfig parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return createDefaultConfig();
        }
        try {
            JSONObject json = new JSONObject(config);
            CrashConfig crashConfig = new CrashConfig();
            crashConfig.parseJson(json);
            return crashConfig;
        }
        catch (Exception e) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 171), e);
            return createDefaultConfig();
        }
    }
}
