/*
 * Turns a SparseArray-encoded call into either a bundle handed to the subclass's onBundle or a
 * reply with a lazily built, cached value set, chosen by the int read with id -99999987.
 */
package com.bytedance.sdk.openadsdk.rewardbundle;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import oOoOoOO.plugin.api.proto.value.bridge.PluginBridge;

public abstract class RewardBundleFunction implements Function {
    private PluginValueSet cachedValues;

    private PluginValueSet createValueSet() {
        return PluginBridge.create().build();
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return handle((SparseArray) obj);
    }

    public Object handle(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginBridge.SparseValueSet valueSet = (PluginBridge.SparseValueSet) new PluginBridge(sparseArray).build();
        int intValue = valueSet.intValue(-99999987);
        valueSet.objectValue(-99999985, Class.class);
        // Action 123101 delivers a bundle; -99999986 requests the cached value set
        if (intValue == 123101) {
            onBundle(valueSet.objectValue(0, Bundle.class));
            return null;
        } else if (intValue != -99999986) {
            // Any other action code yields null and does nothing.
            return null;
        } else {
            // The value set is built on the first -99999986 request and kept, so every later
            // request returns the sparse array of that one value set.
            PluginValueSet pluginValueSet = this.cachedValues;
            if (pluginValueSet != null) {
                return pluginValueSet.sparseArray();
            }
            PluginValueSet createValueSet = createValueSet();
            this.cachedValues = createValueSet;
            return createValueSet.sparseArray();
        }
    }

    public abstract void onBundle(Bundle bundle);
}
