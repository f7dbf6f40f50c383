// Stand-in for the missing part of the ad SDK: DexLoader, with the members the tree's files use.
package com.bytedance.pangle.dexopt;

public class DexLoader implements com.bytedance.pangle.dexopt.DexOptimizer.EntryFilter {
    public DexLoader() {
    }
    @Override
    public boolean shouldRemove(String p0, int p1) {
        return false;
    }
}
