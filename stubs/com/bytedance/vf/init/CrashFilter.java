// Stand-in for the missing part of the ad SDK: CrashFilter, with the members the tree's files use.
package com.bytedance.vf.init;

public interface CrashFilter {
    default boolean accept(Throwable p0, Thread p1) {
        return false;
    }
}
