// Stand-in for the missing part of the ad SDK: PackageDexOptimizer, with the members the tree's files use.
package com.bytedance.pangle.dexopt;

public class PackageDexOptimizer implements com.bytedance.pangle.dexopt.DexOptimizer.EntryFilter {
    public PackageDexOptimizer() {
    }
    @Override
    public boolean shouldRemove(String p0, int p1) {
        return false;
    }
}
