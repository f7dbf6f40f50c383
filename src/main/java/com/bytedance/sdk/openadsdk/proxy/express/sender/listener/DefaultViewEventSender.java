/*
 * Subclass of ViewEventSender that passes its handler to the parent and also keeps its own copy.
 * Like the parent, it falls back to PluginBridge.DEFAULT_HANDLER when the handler is null. It adds
 * no methods of its own.
 */
package com.bytedance.sdk.openadsdk.proxy.express.sender.listener;

import android.util.SparseArray;

import java.util.function.Function;

import app.plugin.host.api.proto.bridge.PluginBridge;

public class DefaultViewEventSender extends ViewEventSender {
    private final Function<SparseArray<Object>, Object> handler2;

    public DefaultViewEventSender(Function<SparseArray<Object>, Object> handler) {
        super(handler);
        this.handler2 = handler != null ? handler : PluginBridge.DEFAULT_HANDLER;
    }

}
