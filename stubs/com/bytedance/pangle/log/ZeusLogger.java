// Stand-in for the missing part of the ad SDK: ZeusLogger, with the members the tree's files use.
package com.bytedance.pangle.log;

public class ZeusLogger {
    public static void errReport(String p0, String p1) {
    }
    public static void d(String p0, String p1) {
    }
    public static void i(String p0, String p1) {
    }
    public static void w(String p0, String p1, Object p2) {
    }
    public static void w(String p0, String p1) {
    }
    public static boolean isDebug() {
        return false;
    }
    public static void errReport(String p0, String p1, Object p2) {
    }
}
