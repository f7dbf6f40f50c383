// Stand-in for the missing part of the ad SDK: DexOptRecorder, with the members the tree's files use.
package com.bytedance.pangle.util;

public class DexOptRecorder {
    public static com.bytedance.pangle.util.DexOptRecorder getInstance() {
        return null;
    }
    public void recordResult(String p0, Integer p1, boolean p2) {
    }
}
