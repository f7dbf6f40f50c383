// Stand-in for the missing part of the ad SDK: LogUtils, with the members the tree's files use.
package com.bytedance.bdtracker;

public class LogUtils {
    public static com.bytedance.bdtracker.LogUtils builder(String p0) {
        return null;
    }
    public com.bytedance.bdtracker.LogUtils append(Object p0) {
        return null;
    }
}
