/*
 * Bridge handler that reports the controller's current count to the caller as a single JSON field,
 * holding the controller only weakly so the handler does not keep it alive.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.stringcodec.runtime.primary.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import stringcodec.runtime.secondary.text.decoder.TextDecoder;

import org.json.JSONObject;

public class AdCountHandler extends Callback2<JSONObject, JSONObject> {
    /**
     * Once the controller is collected, handle answers with an empty object instead of a count.
     */
    private WeakReference<AdInteractionController> adRef;

    public AdCountHandler(AdInteractionController adCore) {
        adRef = new WeakReference<>(adCore);
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController adCore) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 75), new AdCountHandler(adCore));
    }

    @Override
    public JSONObject handle(JSONObject param, CallContext reporter) throws Exception {
        JSONObject object = new JSONObject();
        // The reference is read again below, so the second null check covers a collection in
        // between by reporting a count of 0.
        if (adRef == null || adRef.get() == null) {
            return object;
        }
        final AdInteractionController adCore = adRef.get();
        int count = adCore != null ? adCore.getCount() : 0;
        // The count goes under one decoded key; the request parameters are not read.
        object.put(TextDecoder.decode(new byte[]{}, 4), count);
        return object;
    }
}
