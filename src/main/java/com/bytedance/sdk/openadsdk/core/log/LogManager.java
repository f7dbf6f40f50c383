/*
 * Gates SDK logging behind an initialized flag and starts the logger once from a LogConfig.
 * setConfig is the entry point. Before initialization it runs initLog, which builds a JSON config
 * from plugin directories and the config values and passes it to LogHelper.init. Afterwards, a
 * null or disabled config releases the logger, while an enabled one updates the level and
 * schedules a clear five seconds later. The debug, info, warn and error methods drop messages
 * until the flag is set, but clear does not check it.
 */
package com.bytedance.sdk.openadsdk.core.log;

import android.content.Context;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.AppUtils;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class LogManager {
    /**
     * Set to true only in initLog after LogHelper.init succeeds, and nothing in this class sets it
     * back to false, even after release. It is volatile so threads that log see the change.
     */
    private static volatile boolean initialized = false;

    public static void debug(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogHelper.debug(tag, message);
    }

    public static void info(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogHelper.info(tag, message);
    }

    private static void clearAsync() {
        // The clear work runs on a ThreadHelper worker under a named runnable, so neither the
        // caller nor the handler thread waits for it.
        ThreadHelper.execute(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 189)) {
            @Override
            public void run() {
                LogHelper.clear();
            }
        });
    }

    public static void clear() {
        clearAsync();
    }

    public static void warn(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogHelper.warn(tag, message);
    }

    /**
     * Returns with no effect for a null config, an existing LogAdapter writer, a process other
     * than the main one, or a disabled config. The main-process check uses AppContextHolder's
     * context, not the one passed in.
     */
    private static void initLog(Context context, LogConfig cfg) {
        if (cfg == null) {
            return;
        }
        if (LogAdapter.logWriter != null) {
            return;
        }
        if (!AppUtils.isMainProcess(AppContextHolder.getContext())) {
            return;
        }
        if (!cfg.isEnabled()) {
            return;
        }
        String baseDir = PluginFileProvider.getBaseDir(context).getPath();
        String tempDir = PluginFileProvider.getTempDir(context).toString();
        try {
            JSONObject object = new JSONObject();
            object.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 224), baseDir + OO.oo0oOoOO(new byte[]{}, 239));
            object.putOpt(OO.oo0oOoOO(new byte[]{}, 245), tempDir + oo0oOoOO.oo0oOoOO(new byte[]{}, 178));
            object.putOpt(OO.oo0oOoOO(new byte[]{}, 42), true);
            object.putOpt(OO.oo0oOoOO(new byte[]{}, 185), true);
            object.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 148), cfg.getMaxFileCount());
            object.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 29), cfg.getRetentionDays());
            // Converts megabytes to bytes, for example 5 MB gives 5 * 1024 * 1024 = 5,242,880. The
            // product fits in an int only for values up to 2047.
            object.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 120), cfg.getSizeLimitMb() * 1024 * 1024);
            // A fixed 2 * 1024 * 1024 = 2,097,152 bytes, independent of the config.
            object.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), 2 * 1024 * 1024);
            object.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 151), true);
            // On success, the log handler is installed and the SDK-info event and trace are sent
            // before the flag is set. They therefore go straight to LogHelper rather than through
            // the gated methods here, and the flush then pushes them out.
            if (LogHelper.init(context, object)) {
                LogUtils.setLogHandler(new LogHandler());
                LogHelper.logEvent(context, OO.oo0oOoOO(new byte[]{}, 145), AdConfigManager.getInstance().getSdkInfo());
                LogHelper.trace(oo0oOoOO.oo0oOoOO(new byte[]{}, 65));
                initialized = true;
                LogHelper.flush();
            } else {
                // The flag stays false, so the next setConfig call tries initLog again.
                LogUtils.error(OO.oo0oOoOO(new byte[]{}, 153), OO.oo0oOoOO(new byte[]{}, 171));
            }
        } catch (JSONException e) {
            LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 103), oo0oOoOO.oo0oOoOO(new byte[]{}, 187) + e.getMessage());
        }
    }

    public static void warn(String tag, String message, Throwable tr) {
        if (!initialized) {
            return;
        }
        LogHelper.warn(tag, message, tr);
    }

    /**
     * Before initialization the config is used only to start logging; reconfiguration applies only
     * once the flag is set.
     */
    public static void setConfig(LogConfig cfg) {
        if (!initialized) {
            initLog(AppContextHolder.getContext(), cfg);
            return;
        }
        if (cfg == null || !cfg.isEnabled()) {
            LogHelper.release();
            return;
        }
        LogHelper.setLevel(cfg.getMaxFileCount());

        // Posted on the HandlerHolder handler with a 5000 ms delay; clear then moves the work onto
        // a ThreadHelper thread.
        HandlerHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clear();
            }
        }, 5000);
    }

    public static void error(String tag, String message) {
        if (!initialized) {
            return;
        }
        LogHelper.error(tag, message);
    }

    public static void error(String tag, String message, Throwable tr) {
        if (!initialized) {
            return;
        }
        LogHelper.error(tag, message, tr);
    }

    public static void warn(String tag, Throwable tr) {
        if (!initialized) {
            return;
        }
        LogHelper.warn(tag, tr);
    }

}
