package com.bytedance.sdk.openadsdk.event;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.rewardbundle.RewardBundleFunction;

import java.util.function.Function;

import guard.plugin.PluginBridge;

public class EventDispatcher {
    private final Function<SparseArray<Object>, Object> handler;

    /**
     * Constructs an instance of {@code EventDispatcher} with a custom event handling function.
     *
     * <p>The handler processes incoming events passed as a {@link SparseArray}.
     * If no handler is provided (i.e., {@code null}), the default handler
     * {@link PluginBridge#NO_OP} is used instead.</p>
     *
     * @param handler A {@link Function} that processes the event data or {@code null}.
     */
    public EventDispatcher(Function<SparseArray<Object>, Object> handler) {
        this.handler = (handler == null) ? PluginBridge.NO_OP : handler;
    }

    public void dispatch122101(int type, RewardBundleFunction rewardBundleFunction) {
        SparseArray<Object> event = new SparseArray<>(4);
        event.put(0, type);
        event.put(1, rewardBundleFunction);
        event.put(-99999987,122101);
        event.put(-99999985,Void.class);
        this.handler.apply(event);
    }

}
