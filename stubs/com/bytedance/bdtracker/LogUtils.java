// Stand-in for the missing part of the ad SDK: LogUtils, with the members the tree's files use.
package com.bytedance.bdtracker;

public class LogUtils {
    public static StringBuilder builder(String p0) {
        return new StringBuilder(p0);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
