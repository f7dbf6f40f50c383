/*
 * Reports a successful express render by sending the view, its size and the express flag to a
 * callback under command 142101, which RenderListenerFunction unpacks.
 */
package com.bytedance.sdk.openadsdk.bridge.caller;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import support.bridge.api.proto.value.impl.PluginBridge;

public class RenderSuccessCaller {
    private final Function<SparseArray<Object>, Object> callback;

    public RenderSuccessCaller(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback == null ? PluginBridge.DEFAULT_FUNCTION : callback;
    }

    public void notifyRenderSuccess(final View view, final float width, final float height,
            final boolean isExpress) {
        // Six slots hold four payload entries at 0 to 3 plus the command code and expected return
        // type; width, height and isExpress are boxed to Float and Boolean and read back with
        // floatValue and booleanValue.
        SparseArray<Object> values = new SparseArray<>(6);
        values.put(0, view);
        values.put(1, width);
        values.put(2, height);
        values.put(3, isExpress);
        values.put(-99999987, 142101);
        values.put(-99999985, Void.class);
        callback.apply(values);
    }
}
