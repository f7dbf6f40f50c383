/*
 * Answers a bridge call by asking the ad controller to refresh, and returns an empty JSON object
 * in every case. Unlike the factory-based handlers, one shared instance is registered on the
 * dispatcher.
 */
package com.bytedance.sdk.openadsdk.jsb.handler;

import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder;

import org.json.JSONObject;

public class AdDataRefreshHandler extends Callback2<JSONObject, JSONObject> {

    private WeakReference<AdInteractionController> adRef;

    public AdDataRefreshHandler(AdInteractionController adRef) {
        this.adRef = new WeakReference(adRef);
    }


    public static void register(Dispatcher2 dispatcher, AdInteractionController controller) {
        // One instance serves every call under this name, so the same weak reference is reused
        // across calls.
        dispatcher.register(StringDecoder.oo0oOoOO(new byte[]{}, 216), new AdDataRefreshHandler(controller));
    }

    @Override
    public JSONObject handle(JSONObject jsonObject, CallContext ctx) throws Exception {
        JSONObject rsp = new JSONObject();
        // The request body is never read; a missing or collected controller just yields the empty
        // response without an error.
        if (adRef == null) {
            return rsp;
        }

        AdInteractionController controller = adRef.get();
        if (controller == null) {
            return rsp;
        }

        controller.refresh();
        return rsp;
    }
}
