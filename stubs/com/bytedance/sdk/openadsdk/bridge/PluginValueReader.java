// Stand-in for the ad SDK's plugin result reader (not in the tree): reads a plugin's answer (flag, code, message and
// its value set) from the values it hands back.
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class PluginValueReader {
    public static final int KEY_FLAG = 0;
    public static final int KEY_CODE = 1;
    public static final int KEY_MESSAGE = 2;
    public static final int KEY_VALUES = 3;

    private final SparseArray<Object> values;

    public PluginValueReader(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public boolean isFlag() {
        return Boolean.TRUE.equals(values.get(KEY_FLAG));
    }

    public int getCode() {
        Object code = values.get(KEY_CODE);
        return code instanceof Number ? ((Number) code).intValue() : 0;
    }

    public String getMessage() {
        Object message = values.get(KEY_MESSAGE);
        return message != null ? message.toString() : null;
    }

    public PluginValueSet getValueSet() {
        Object set = values.get(KEY_VALUES);
        return set instanceof PluginValueSet ? (PluginValueSet) set : null;
    }
}
