/*
 * Forwards a dispatcher call to onNotify of an AdInteractionController that is held only weakly,
 * and replies with an empty JSONObject whether or not the controller can still be reached. The
 * params are not read.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.cipher.text.runtime.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NotifyHandler extends Callback2<JSONObject, JSONObject> {

    private WeakReference<AdInteractionController> listenerRef;

    public NotifyHandler(AdInteractionController listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController listener) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 49), new NotifyHandler(listener));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext callback) throws Exception {
        final JSONObject root = new JSONObject();
        if (listenerRef != null && listenerRef.get() != null) {
            // get() is called and checked again, because the referent can be collected between the
            // two calls.
            final AdInteractionController listener = listenerRef.get();
            if (null != listener) {
                listener.onNotify();
            }
        }
        return root;
    }
}
