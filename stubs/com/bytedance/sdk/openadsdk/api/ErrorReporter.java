// Stand-in for the missing part of the ad SDK: ErrorReporter, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.api;

public class ErrorReporter {
    public static void report(Object p0) {
    }
    public static void logException(Exception p0) {
    }
    public static void logError(String p0, String p1, Exception p2) {
    }
    public static void log(String p0, String p1) {
    }
}
