/*
 * Bridge handler that, once registered on a dispatcher under a decoded method name, closes the ad
 * through the controller it was built with and always answers with a new empty JSON object.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import stringcodec.runtime.secondary.text.decoder.TextDecoder;

import org.json.JSONObject;

public class AdCloseHandler extends Callback2<JSONObject, JSONObject> {

    /**
     * Held strongly; when null, handle skips the close and only returns the empty result.
     */
    private AdInteractionController adCore;

    public AdCloseHandler(AdInteractionController adCore) {
        this.adCore = adCore;
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController adCore) {
        dispatcher.register(TextDecoder.decode(new byte[]{}, 4), new AdCloseHandler(adCore));
    }

    @Nullable
    @Override
    public JSONObject handle(JSONObject object, CallContext callback) throws Exception {
        JSONObject result = new JSONObject();
        // A null request skips the close entirely, so callers must send some JSON object, even an
        // empty one, to trigger it.
        if (object == null) {
            return result;
        }

        if (adCore != null) {
            adCore.close();
        }

        return result;
    }
}
