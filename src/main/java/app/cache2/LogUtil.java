package app.cache2;

import android.util.Log;

import app.log.printer.LogDispatcher;

/**
 * Static logging helpers of the ad and report code. The ones that {@link Logger2} has are
 * handed on to it; the others forward to the same {@link LogDispatcher} at their level.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void debugMessage(String tag, String message) {
        Logger2.debugMessage(tag, message);
    }

    public static void debugWithStack(String tag, String message) {
        Logger2.debugWithStack(tag, message);
    }

    public static void debugWithThrowable(String tag, String message, Throwable t) {
        Logger2.debugWithThrowable(tag, message, t);
    }

    public static void warnMessage(String tag, String message) {
        Logger2.warnMessage(tag, message);
    }

    public static void d(String tag, String message) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void logMessage(String tag, String message) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        LogDispatcher.getInstance().log(Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message) {
        LogDispatcher.getInstance().log(Log.INFO, tag, message, null);
    }

    public static void infoMessage(String tag, String message) {
        LogDispatcher.getInstance().log(Log.INFO, tag, message, null);
    }

    public static void e(String tag, String message) {
        LogDispatcher.getInstance().log(Log.ERROR, tag, message, null);
    }

    public static void errorMessage(String tag, String message) {
        LogDispatcher.getInstance().log(Log.ERROR, tag, message, null);
    }

    /** Logs an error with the caller's stack trace. */
    public static void showErrorWithStack(String tag, String message) {
        LogDispatcher.getInstance().log(Log.ERROR, tag, message, new Throwable());
    }
}
