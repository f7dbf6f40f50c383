/*
 * Routes log messages through a per-config switch. Each public entry point returns early when its
 * config is null, then passes the config's key and a numeric level to one private writer. The
 * writer looks the key up in the session registry and writes only when that config's settings
 * report debug on, except at level 100, which always writes. The output tag is the config's name,
 * then a fixed string, then the caller's tag, and levels 4, 5 and 6 go to debug, info and error
 * output while 100 also goes to error.
 */
package com.bytedance.sdk.component.ei.report;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.utils.LogUtils;

public class Logger2 {

    /**
     * A null or empty key returns null without touching the registry, so the helpers below treat
     * it the same as a key with no config.
     */
    private static ContextSource findConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return SessionRegistry.getConfig(config);
    }

    public static void logAlways(String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(null, msg, config.getKey(), 100);
    }

    /**
     * Gives null when either the registry entry or its settings are absent; log turns that null
     * into an empty prefix.
     */
    private static String readTag(String config) {
        ContextSource cacheConfig = findConfig(config);
        if (cacheConfig == null) {
            return null;
        }
        Cipher2 cipher2 = cacheConfig.getConfig();
        if (cipher2 == null) {
            return null;
        }
        return cipher2.getName();
    }

    /**
     * Logging is off unless both lookups succeed and the settings report debug.
     */
    private static boolean isEnabled(String config) {
        ContextSource cacheConfig = findConfig(config);
        if (cacheConfig == null) {
            return false;
        }
        Cipher2 cipher2 = cacheConfig.getConfig();
        if (cipher2 == null) {
            return false;
        }
        return cipher2.isDebug();
    }

    public static void logError(String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(null, msg, config.getKey(), 6);
    }

    public static void logError(String tag, String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(tag, msg, config.getKey(), 6);
    }

    public static void logInfo(String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(null, msg, config.getKey(), 5);
    }

    public static void logDebug(String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(null, msg, config.getKey(), 4);
    }

    public static void logInfo(String tag, String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(tag, msg, config.getKey(), 5);
    }

    public static void logDebug(String tag, String msg, ContextSource config) {
        if (config == null) {
            return;
        }
        log(tag, msg, config.getKey(), 4);
    }

    /**
     * Takes the key directly, so no null-config check runs here; a null or empty key finds no
     * config and, at level 4, writes nothing.
     */
    public static void logDebug(String tag, String msg, String config) {
        log(tag, msg, config, 4);
    }

    // Level 100 is logged even when logging is disabled for the config.
    private static void log(String tag, String msg, String config, int level) {
        try {
            // Example: with debug off, logAlways still passes because its level is 100, while
            // logInfo at level 5 is dropped.
            if (isEnabled(config) || level == 100) {
                String prefix = readTag(config);
                StringBuilder sb = new StringBuilder();
                if (prefix == null) {
                    prefix = "";
                }
                // The fixed string is appended even when no caller tag follows it.
                sb.append(prefix).append(OO.oo0oOoOO(new byte[] {}, 18));
                if (!TextUtils.isEmpty(tag)) {
                    sb.append(tag);
                }
                // A level other than 4, 5, 6 or 100 builds the tag but writes nothing.
                if (level == 4) {
                    LogUtils.debug(sb.toString(), msg);
                } else if (level == 5) {
                    LogUtils.info(sb.toString(), msg);
                } else if (level == 6 || level == 100) {
                    LogUtils.error(sb.toString(), msg);
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup or the output is caught here, so none of the logging
            // methods throws to its caller.
            LogUtils.logException(e);
        }
    }
}
