/*
 * Each method builds one SparseArray and passes it to a single handler function that is chosen
 * once in the constructor and shared by every call. The methods differ only in the fixed numeric
 * id they use and in whether they carry arguments. Arguments are stored under keys 0 upward,
 * followed by the id and Void.class under two fixed negative keys. The handler's return value is
 * discarded, so callers get nothing back.
 */
package com.bytedance.sdk.openadsdk.event;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

import guard.plugin.PluginBridge;
import guard.runtime.support.RuntimeHelper;

/**
 * Client with one method per event id.
 * <p>
 * Each method packs its arguments and a fixed event id into a {@link SparseArray}
 * and passes it to the handling function.
 */
public class EventLogger {

    /**
     * Never null after construction because of the fallback below, so the report methods call
     * apply without a null check.
     */
    private final Function<SparseArray<Object>, Object> handler;

    /**
     * A null handler is replaced by PluginBridge.NO_OP.
     */
    public EventLogger(Function<SparseArray<Object>, Object> handler) {
        this.handler = (handler == null) ? PluginBridge.NO_OP : handler;
    }

    /**
     * The argument-free events hand only the id, the two negative keys and Void.class to
     * RuntimeHelper.putSparseEntries; the capacity of 2 is only an initial size, since a
     * SparseArray grows as entries are added.
     */
    public void reportEvent121105() {
        SparseArray<Object> event = new SparseArray<>(2);
        RuntimeHelper.putSparseEntries(121105, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121103() {
        SparseArray<Object> event = new SparseArray<>(2);
        RuntimeHelper.putSparseEntries(121103, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121104() {
        SparseArray<Object> event = new SparseArray<>(2);
        RuntimeHelper.putSparseEntries(121104, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121102() {
        SparseArray<Object> event = new SparseArray<>(2);
        RuntimeHelper.putSparseEntries(121102, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121101() {
        SparseArray<Object> event = new SparseArray<>(2);
        RuntimeHelper.putSparseEntries(121101, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121108() {
        SparseArray<Object> event = new SparseArray<>(2);
        RuntimeHelper.putSparseEntries(121108, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121106(boolean flag,
                                  int code,
                                  String message,
                                  int extraCode,
                                  String extraMessage) {
        // The capacity of 7 covers the five arguments plus the two entries under negative keys.
        // Arguments keep parameter order, from key 0 for flag through key 4 for extraMessage, and
        // null strings are stored as they are.
        SparseArray<Object> event = new SparseArray<>(7);
        event.put(0, flag);
        event.put(1, code);
        event.put(2, message);
        event.put(3, extraCode);
        event.put(4, extraMessage);
        event.put(-99999987,121106);
        event.put(-99999985,Void.class);
        this.handler.apply(event);
    }

    public void reportEvent121107(boolean flag,
                                  int code,
                                  Bundle bundle) {
        // The three arguments take keys 0 to 2, and the id entries are then added through
        // putSparseEntries, as in the argument-free methods.
        SparseArray<Object> event = new SparseArray<>(5);
        event.put(0, flag);
        event.put(1, code);
        event.put(2, bundle);
        RuntimeHelper.putSparseEntries(121107, event, -99999987, -99999985, Void.class);
        this.handler.apply(event);
    }
}
