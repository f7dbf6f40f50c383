/*
 * Receives the SparseArray messages built by DislikeDispatcher and forwards them to a
 * DislikeInteractionCallback. apply casts its argument and calls dispatch, which parses the array
 * with AdListener, switches on the event code and calls onCancel, onSelected or onShow. A null
 * callback or an unknown code does nothing, and the result is always null.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.callback;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import java.util.function.Function;

import shield.plugin.api.callback.args.impl.AdListener;

/**
 * 不喜欢对话框事件回调适配器。在预处理后执行真实的回调{@link TTAdDislike.DislikeInteractionCallback}.
 */
public class DislikeCallbackAdapter implements Function {
    private final TTAdDislike.DislikeInteractionCallback callback;

    public DislikeCallbackAdapter(TTAdDislike.DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a SparseArray throws ClassCastException here.
        return dispatch((SparseArray) o);
    }

    /**
     * 事件分发
     * @param array 事件参数列表
     * @return Void 返回值，可空。
     */
    public Object dispatch(SparseArray<Object> array) {
        if (callback == null) {
            return null;
        }
        AdListener.Params action = (AdListener.Params) new AdListener(array).parse();
        // The codes match DislikeDispatcher: 244101 is show, 244102 is select and 244103 is
        // cancel.
        switch (action.intValue(-99999987)) {
            case 244103:
                callback.onCancel();
                break;
            // Example: select(2, "x", true) arrives as 2 at key 0, "x" at key 1 and true at key 2,
            // and reaches onSelected(2, "x", true).
            case 244102: {
                    int position = action.intValue(0);
                    String value = action.stringValue(1);
                    boolean enforce = action.booleanValue(2);
                    callback.onSelected(position, value, enforce);
                }
                break;
            case 244101:
                callback.onShow();
                break;
            default:
                break;
        }
        return null;
    }
}
