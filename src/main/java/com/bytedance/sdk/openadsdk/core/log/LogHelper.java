/*
 * Static facade that forwards each logging call to an AdListener obtained lazily from
 * ServiceManager. Every method first calls getLogger, and if that returns null the call is dropped
 * silently. init is the only method that reports this, returning false. setConfig forwards to
 * LogManager.setConfig rather than to the logger, and LogManager in turn calls back into init,
 * release, setLevel and the log methods here.
 */
package com.bytedance.sdk.openadsdk.core.log;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.ServiceManager;

import oOoOoOO.logging.client.core.api.AdListener;

import org.json.JSONObject;

public class LogHelper {

    /**
     * Cached after the first non-null lookup and never refreshed afterwards; while it is null,
     * each call asks ServiceManager again. The field is not synchronized, so concurrent first
     * calls may each perform the lookup.
     */
    private static AdListener logger = null;

    public static void debug(String tag, String message) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.debug(tag, message);
    }

    private static AdListener getLogger() {
        if (logger == null) {
            logger = ServiceManager.getInstance().getLogger();
        }
        return logger;
    }

    public static void warn(String tag, String message) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.warn(tag, message);
    }

    /**
     * The logger must exist before the config is passed on; without it the config is ignored and
     * LogManager is never reached from here.
     */
    public static void setConfig(LogConfig cfg) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        LogManager.setConfig(cfg);
    }

    public static void flush() {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.flush();
    }

    public static void warn(String tag, String message, Throwable tr) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.warn(tag, message, tr);
    }

    public static void clear() {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.clear();
    }

    public static void release() {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.release();
    }

    public static void info(String tag, String message) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.info(tag, message);
    }

    public static void setLevel(int level) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.setLevel(level);
    }

    public static void error(String tag, String message) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.error(tag, message);
    }

    public static void error(String tag, String message, Throwable tr) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.error(tag, message, tr);
    }

    public static void warn(String tag, Throwable tr) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.warn(tag, tr);
    }

    /**
     * The return value tells LogManager whether to mark logging initialized. True means a logger
     * was found and its init was invoked; it says nothing about whether that init succeeded.
     */
    public static boolean init(Context mAppContext, JSONObject object) {
        AdListener logger = getLogger();
        if (logger == null) {
            return false;
        }
        logger.init(mAppContext, object);
        return true;
    }

    /**
     * Forwards the scene and data unchanged. LogManager uses it once at start-up to record the SDK
     * info.
     */
    public static void logEvent(Context mAppContext, String scene, String data) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.logEvent(mAppContext, scene, data);
    }

    public static void trace(String action) {
        AdListener logger = getLogger();
        if (logger == null) {
            return;
        }
        logger.trace(action);
    }

}
