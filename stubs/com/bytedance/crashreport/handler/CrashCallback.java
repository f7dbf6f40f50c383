// Stand-in for the missing part of the ad SDK: CrashCallback, with the members the tree's files use.
package com.bytedance.crashreport.handler;

public interface CrashCallback {
    default boolean shouldReport(Throwable p0) {
        return false;
    }
    default void onCrash(long p0, Thread p1, Throwable p2) {
    }
}
