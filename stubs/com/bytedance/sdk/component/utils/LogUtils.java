// Stand-in for the missing part of the ad SDK: LogUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class LogUtils {
    public static void logException(Object p0) {
    }
    public static void logError(Object p0) {
    }
    public static void w(String p0, String p1) {
    }
    public static void log(String p0, String p1) {
    }
    public static void printError(String p0, String p1, Throwable p2) {
    }
    public static void print(String p0, String p1) {
    }
    public static void printException(String p0, String p1, Throwable p2) {
    }
    public static void log(Object p0) {
    }
    public static void printThrowable(Exception p0) {
    }
    public static void error(String p0, String p1, Object p2) {
    }
    public static void logThrowable(Object p0) {
    }
    public static void info(String p0, String p1) {
    }
    public static void debug(String p0, String p1) {
    }
    public static void warn(String p0, Throwable p1) {
    }
    public static void warn(String p0, String p1) {
    }
    public static void info(String p0, String p1, Throwable p2) {
    }
    public static void e(String p0) {
    }
    public static void exception(org.json.JSONException p0) {
    }
    public static void error(String p0, Object p1) {
    }
    public static void log(String p0, String p1, Throwable p2) {
    }
    public static void e(String p0, String p1) {
    }
    public static void e(String p0, String p1, Throwable p2) {
    }
    public static void warn(String p0, String p1, Throwable p2) {
    }
    public static void logDetail(String p0, String p1) {
    }
    public static void logError(String p0, String p1, Object p2) {
    }
    public static boolean isDebugEnabled() {
        return false;
    }
    public static void printStackTrace(Object p0) {
    }
    public static boolean isDebug() {
        return false;
    }
    public static void openDebugMode() {
    }
    public static void logTagged(String p0, String p1) {
    }
    public static void error(Throwable p0) {
    }
    public static void logMessage(String p0) {
    }
    public static void logMessage(String p0, String p1) {
    }
    public static void logWithTag(String p0, String p1) {
    }
    public static void logThrowable(String p0, Throwable p1) {
    }
    public static void logError(String p0, Object p1) {
    }
    // The handler the SDK's log manager hands over; this stand-in logs nothing, so it only keeps it.
    private static Object logHandler;
    public static void setLogHandler(Object handler) {
        logHandler = handler;
    }
    public static void debug(String tag, String message, Object value) {
    }
    public static void log(String tag, Object message, Object value) {
    }
    public static void d(String tag, String message) {
    }
    public static void e(Throwable error) {
    }
    public static void e(String tag, Throwable error) {
    }
    public static void logDebug(String tag, String message) {
    }
    public static void logErrorMessage(String tag, String message) {
    }
    public static void logWarning(String tag, Throwable error) {
    }
    public static void d(String message, Object... args) {
    }
    public static void printException(Throwable error) {
    }
}
