/*
 * Bridges a dispatcher call to a RenderCallback: register installs one instance under a decoded
 * name, and handle passes the incoming JSON to dispatchResult and then answers with an empty
 * JSONObject. dispatchResult reads an integer code from the params and calls onSuccess only when
 * it equals 200; any other value goes to onFailure with a message.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.cipher.text.runtime.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.ugeno.RenderCallback;

import org.json.JSONObject;

public class CallbackHandler extends Callback2<JSONObject, JSONObject> {

    private RenderCallback callback;

    public CallbackHandler(RenderCallback callback) {
        this.callback = callback;
    }

    public JSONObject buildEmptyResult() {
        return new JSONObject();
    }

    public static void register(Dispatcher2 dispatcher, RenderCallback callback) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 44), new CallbackHandler(callback));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext callback) throws Exception {
        dispatchResult(params);
        return buildEmptyResult();
    }

    private void dispatchResult(JSONObject params) {
        // A null payload, or a handler built with a null callback, is dropped here, and handle
        // still returns the empty result.
        if (params == null || callback == null) {
            return;
        }

        final int resultCode = params.optInt(StringDecoder.decode(new byte[]{}, 31));
        // optInt yields 0 when the key is absent or not numeric, so a missing code reaches
        // onFailure as code 0.
        if (resultCode == 200) {
            callback.onSuccess();
        } else {
            final String resultMsg = params.optString(StringDecoder.decode(new byte[]{}, 144));
            callback.onFailure(resultCode, resultMsg);
        }
    }
}
