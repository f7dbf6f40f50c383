/*
 * Delivers packed SparseArray events to a TTNativeExpressAd.ExpressAdInteractionListener. It
 * decodes them the same way as the ad interaction receiver but handles only click, show, render
 * fail and render success. apply casts its input and forwards it to dispatch. dispatch reads the
 * id under key -99999987 and positional arguments from keys 0 to 2. These four ids, 151101 to
 * 151104, are exactly the ones ViewEventSender emits.
 */
package com.bytedance.sdk.openadsdk.proxy.express.receiver.listener;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.plugin.host.api.proto.bridge.AdListener;

public class ViewInteractionListenerFunction implements Function {
    private final TTNativeExpressAd.ExpressAdInteractionListener listener;
    private final ValueSet values;

    public ViewInteractionListenerFunction(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.listener = listener;
        this.values = AdListener.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(Object objectSparseArray) {
        // Raw cast: input that is not a SparseArray throws ClassCastException.
        return dispatch((SparseArray) objectSparseArray);
    }

    public Object dispatch(SparseArray<Object> data) {
        // With a null listener, every event is dropped.
        if (listener == null) {
            return null;
        }
        AdListener.Values values = (AdListener.Values) new AdListener(data).build();
        int methodId = values.intValue(-99999987);
        // Any other id, including the dismiss id 151105, is ignored, and dispatch returns null.
        switch (methodId) {
            case 151101:
                /**
                 * 广告点击
                 * - View
                 * - int -> void
                 */
                View view = values.objectValue(0, View.class);
                // Index 1 holds the int type stored after the View.
                int type = values.intValue(1);
                listener.onAdClicked(view, type);
                break;

            case 151102:
                /**
                 * 广告展示
                 * - View
                 * - int -> void
                 */
                View view2 = values.objectValue(0, View.class);
                int type2 = values.intValue(1);
                listener.onAdShow(view2, type2);
                break;

            case 151103:
                /**
                 * 渲染失败
                 * - View
                 * - String
                 * - int -> void
                 */
                View view3 = values.objectValue(0, View.class);
                String msg = values.stringValue(1);
                // The message is read from index 1 and the code from index 2, in
                // notifyRenderFail's order.
                int code = values.intValue(2);
                listener.onRenderFail(view3, msg, code);
                break;

            case 151104:
                /**
                 * 渲染成功
                 * - View
                 * - float
                 * - float -> void
                 */
                View view4 = values.objectValue(0, View.class);
                // Width and height are floats at indices 1 and 2.
                float width = values.floatValue(1);
                float height = values.floatValue(2);
                listener.onRenderSuccess(view4, width, height);
                break;
        }
        return null;
    }
}
