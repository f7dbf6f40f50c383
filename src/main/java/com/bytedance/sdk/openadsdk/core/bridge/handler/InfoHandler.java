/*
 * Answers a dispatcher call with info JSON from an AdInteractionController that is held only
 * weakly, so this handler does not keep the controller alive. handle delegates to buildInfo, which
 * falls back to a fresh empty JSONObject when the reference is gone or getInfoJson throws.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.cipher.text.runtime.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class InfoHandler extends Callback2<JSONObject, JSONObject> {

    private WeakReference<AdInteractionController> listenerRef;

    public InfoHandler(AdInteractionController listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public JSONObject buildInfo() {
        final JSONObject info = new JSONObject();

        try {
            if (listenerRef == null) {
                return info;
            }

            final AdInteractionController listener = listenerRef.get();
            if (listener == null) {
                return info;
            }

            // The value from getInfoJson is returned as it is, even null; any Throwable it raises
            // falls through to the empty object below.
            return listener.getInfoJson();
        } catch (Throwable e) {
            // ignore
        }

        return info;
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController listener) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 25), new InfoHandler(listener));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext callback) throws Exception {
        return buildInfo();
    }
}
