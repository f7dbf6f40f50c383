/*
 * Packs ad view events into SparseArrays and passes each one to a single handler. Arguments go
 * under keys 0 to 2, in the order that the receiver's dispatch reads them. The method id goes
 * under -99999987 and Void.class under -99999985. The ids 151101 to 151104 are the ones both
 * listener receivers switch on. A null handler is replaced by PluginBridge.DEFAULT_HANDLER.
 */
package com.bytedance.sdk.openadsdk.proxy.express.sender.listener;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import app.plugin.host.api.proto.bridge.PluginBridge;

public class ViewEventSender {
    private final Function<SparseArray<Object>, Object> handler;

    public ViewEventSender(Function<SparseArray<Object>, Object> handler) {
        // The fallback handler ensures every notify method has a handler to call.
        this.handler = handler != null ? handler : PluginBridge.DEFAULT_HANDLER;
    }

    public void notifyAdShow(View view, int type) {
        // Capacity 4: View, type, method id and signature.
        SparseArray<Object> data = new SparseArray<>(4);
        /**
         * 广告展示
         * - View
         * - int
         * - void
         */
        data.put( /* Argument 1   */0, view);
        // The int is boxed to Integer and read back by intValue(1) on the receiving side.
        data.put( /* Argument 2   */1, type);
          // 151102 is decoded by the receivers as onAdShow.
          data.put( /* Method id  */-99999987, 151102);
          data.put( /* Signature  */-99999985, Void.class);
        handler.apply(data);
    }

    public void notifyAdClicked(View view, int type) {
        SparseArray<Object> data = new SparseArray<>(4);
        /**
         * 广告点击
         * - View
         * - int
         * - void
         */
        data.put( /* Argument 1   */0, view);
        data.put( /* Argument 2   */1, type);
          // 151101 is decoded as onAdClicked.
          data.put( /* Method id  */-99999987, 151101);
          data.put( /* Signature  */-99999985, Void.class);
        handler.apply(data);
    }

    public void notifyRenderFail(View view, String msg, int code) {
        // Capacity 5: three arguments plus the id and signature entries.
        SparseArray<Object> data = new SparseArray<>(5);
        /**
         * 渲染失败
         * - View
         * - String
         * - int
         * - void
         */
        data.put( /* Argument 1   */0, view);
        data.put( /* Argument 2   */1, msg);
        data.put( /* Argument 3   */2, code);
          // 151103 maps to onRenderFail(view, msg, code) on the receiving side.
          data.put( /* Method id  */-99999987, 151103);
          data.put( /* Signature  */-99999985, Void.class);
        handler.apply(data);
    }

    public void notifyRenderSuccess(View view, float width, float height) {
        SparseArray<Object> data = new SparseArray<>(5);
        /**
         * 渲染成功
         * - View
         * - float
         * - float
         * - void
         */
        data.put( /* Argument 1   */0, view);
        // The floats are boxed to Float, and the receivers read them with floatValue at indices 1
        // and 2.
        data.put( /* Argument 2   */1, width);
        data.put( /* Argument 3   */2, height);
          data.put( /* Method id  */-99999987, 151104);
          // Void.class marks this as a call with no return value, like every event in this sender.
          data.put( /* Signature  */-99999985, Void.class);
        handler.apply(data);
    }
}
