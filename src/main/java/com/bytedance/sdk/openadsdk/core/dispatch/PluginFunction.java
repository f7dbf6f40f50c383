/*
 * Turns a raw parameter array into a typed call: apply reads the event id from key -99999987 (0 if
 * absent) and the expected response class from key -99999985, then passes both with the wrapped
 * value set to the subclass's applyFunction.
 */
package com.bytedance.sdk.openadsdk.core.dispatch;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import guard.plugin.bridge.value.core.impl.PluginBridge;

public abstract class PluginFunction implements Function<SparseArray<Object>, Object> {

    @Override
    public Object apply(SparseArray<Object> params) {
        PluginValueSet valueSet = new PluginBridge(params).getValueSet();
        PluginBridge.ValueSetImpl impl = (PluginBridge.ValueSetImpl) valueSet;
        int event = impl.intValue(-99999987, 0);
        Class<?> responseType = impl.objectValue(-99999985, Class.class);
        return applyFunction(event, valueSet, responseType);
    }

    public abstract <T> T applyFunction(int event, PluginValueSet params, Class<T> responseType);
}
