// Stand-in for the missing part of the ad SDK: SdkLogger, with the members the tree's files use.
package com.bytedance.sdk.component.stats2;

public class SdkLogger {
    public static void log(String p0, String p1) {
    }
    public static void info(String tag, String msg) {
        log(tag, msg);
    }
    public static void warn(String tag, String msg) {
        log(tag, msg);
    }
    public static void debug(String tag, String msg) {
        log(tag, msg);
    }
}
