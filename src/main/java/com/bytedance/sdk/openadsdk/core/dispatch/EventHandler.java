/*
 * Forwards an integer event type and its parameter array to a stored function, wrapping them in a
 * new value set tagged with the type and a Void response type. One case is dropped before
 * forwarding: type 8001 when the parameters hold a true flag under key -999903 and the listener
 * field is non-null. On SDK versions ApiCompat accepts, the new set is built from the parameters
 * themselves; otherwise the whole array is nested under key -99999979.
 */
package com.bytedance.sdk.openadsdk.core.dispatch;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.proto.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.proto.compat.ApiCompat;

import java.util.function.Function;

import guard.plugin.bridge.value.core.impl.PluginBridge;

public class EventHandler {

    private final Function<SparseArray<Object>, Object> callback;
    private DispatchListener listener;

    public EventHandler(Function<SparseArray<Object>, Object> listener) {
        this.callback = listener;
    }

    public void handleEvent(int type, SparseArray<Object> params) {
        PluginBridge bridge = new PluginBridge(params);
        boolean isThirdImpl = ((PluginBridge.ValueSetImpl) bridge.getValueSet()).booleanValue(-999903);

        // Event 8001 is swallowed when the flag is set and a listener is attached
        if (isThirdImpl && type == 8001 && this.listener != null) {
            return;
        }

        if (this.callback != null) {
            SparseArray<Object> event;
            if (ApiCompat.isSupported(SdkVersion.current)) {
                event = ValueSetBuilder.of(params)
                        .type(type)
                        .responseType(Void.class)
                        .build();
            } else {
                event = ValueSetBuilder.create()
                        .type(type)
                        .responseType(Void.class)
                        .param(-99999979, params)
                        .build();
            }
            // The function's return value is ignored, so handleEvent yields nothing to its caller
            // whatever the callback returns.
            this.callback.apply(event);
        }
    }
}
