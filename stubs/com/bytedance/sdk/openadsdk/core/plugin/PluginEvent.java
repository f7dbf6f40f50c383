// Stand-in for the ad SDK's plugin event (not in the tree): the values a plugin call hands in, with its event code.
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

public class PluginEvent {
    public final SparseArray<Object> values;
    public final int eventCode;

    public PluginEvent(SparseArray<Object> values, int eventCode) {
        this.values = values;
        this.eventCode = eventCode;
    }
}
