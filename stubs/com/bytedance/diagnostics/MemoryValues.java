// Stand-in for the missing part of the ad SDK: MemoryValues, with the members the tree's files use.
package com.bytedance.diagnostics;

public class MemoryValues {
    public static long totalMemory(android.app.ActivityManager.MemoryInfo p0) {
        return 0L;
    }
}
