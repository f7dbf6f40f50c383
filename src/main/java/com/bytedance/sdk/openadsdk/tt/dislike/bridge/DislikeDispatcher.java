/*
 * Turns dislike dialog events into SparseArray messages and hands each message to one Function;
 * DislikeCallbackAdapter implements Function and reads these arrays. Each method puts any event
 * arguments at keys 0 to 2, lets MiscHelper.putSparseEntries add the event entries, and then calls
 * the function.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.bridge;

import android.util.SparseArray;

import java.util.function.Function;

import shield.plugin.api.callback.args.impl.PluginBridge;
import app.util.text.helper.MiscHelper;

/**
 * 不喜欢对话框事件派发器。将事件参数打包后交给目标函数处理。
 */
public class DislikeDispatcher {
    private final Function<SparseArray<Object>, Object> function;

    public DislikeDispatcher(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced with PluginBridge.DEFAULT_FUNCTION, so the apply calls below
        // never run on null.
        this.function = function != null ? function : PluginBridge.DEFAULT_FUNCTION;
    }

    /**
     * 派发取消事件；
     */
    public void cancel() {
        SparseArray<Object> array = new SparseArray<>();
        // DislikeCallbackAdapter reads the event code from key -99999987 and maps 244103 to
        // onCancel.
        MiscHelper.putSparseEntries(244103, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

    /**
     * 派发显示事件。
     */
    public void show() {
        SparseArray<Object> array = new SparseArray<>();
        MiscHelper.putSparseEntries(244101, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

    /**
     * 派发选择事件。
     */
    public void select(int position, String name, boolean enforce) {
        SparseArray<Object> array = new SparseArray<>(5);
        // Keys 0, 1 and 2 match the positions DislikeCallbackAdapter reads for position, name and
        // enforce.
        array.put(0, position);
        array.put(1, name);
        array.put(2, enforce);
        MiscHelper.putSparseEntries(244102, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }
}
