// Stand-in for the ad SDK's plugin package loader (not in the tree): this build carries no SDK plugin package,
// so no plugin loads.
package com.bytedance.sdk.openadsdk.core;

import android.util.SparseArray;

import java.util.function.Function;

public class PluginLoader {
    private static final PluginLoader INSTANCE = new PluginLoader();

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public boolean loadPlugin(Function<SparseArray<Object>, Object> host, boolean preload) {
        return false;
    }
}
