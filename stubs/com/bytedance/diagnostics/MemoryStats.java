// Stand-in for the missing part of the ad SDK: MemoryStats, with the members the tree's files use.
package com.bytedance.diagnostics;

public class MemoryStats {
    public static long getTotalPrivateClean(android.os.Debug.MemoryInfo p0) {
        return 0L;
    }
    public static long getTotalSharedClean(android.os.Debug.MemoryInfo p0) {
        return 0L;
    }
    public static int getTotalSwappablePss(android.os.Debug.MemoryInfo p0) {
        return 0;
    }
}
