// Stand-in for the missing part of the ad SDK: ThreadUtils, with the members the tree's files use.
package com.bytedance.pangle.nativelib;

public class ThreadUtils {
    public static void execute(Runnable p0) {
    }
    public static void runAsync(Runnable p0) {
    }
}
