// Stand-in for the ad SDK's plugin event (not in the tree): the values a plugin call hands in, with its event code.
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.bridge.PluginResult;
import com.bytedance.sdk.openadsdk.bridge.PluginValueReader;

public class PluginEvent {
    public final SparseArray<Object> values;
    public final int eventCode;

    public PluginEvent(SparseArray<Object> values, int eventCode) {
        this.values = values;
        this.eventCode = eventCode;
    }

    public String getEventId() {
        return String.valueOf(eventCode);
    }

    public Object getPayload() {
        return values;
    }

    // The plugin's answer, read as PluginValueReader reads it.
    public PluginResult getResult() {
        if (values == null) {
            return null;
        }
        PluginValueReader reader = new PluginValueReader(values);
        return new PluginResult(reader.isFlag(), reader.getValueSet());
    }
}
