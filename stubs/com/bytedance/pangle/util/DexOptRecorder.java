// Stand-in for the missing part of the ad SDK: DexOptRecorder, with the members the tree's files use.
package com.bytedance.pangle.util;

public class DexOptRecorder {
    private static com.bytedance.pangle.util.DexOptRecorder instance;
    public static synchronized com.bytedance.pangle.util.DexOptRecorder getInstance() {
        if (instance == null) {
            instance = new DexOptRecorder();
        }
        return instance;
    }
    public void recordResult(String p0, Integer p1, boolean p2) {
    }
}
