/*
 * Forwards a bridge event to the ad controller. register binds a decoded method name to a factory
 * that builds a new handler for each call, and execute passes the raw request to the controller's
 * handleEvent. The controller is held weakly; if it has been collected, the call is cancelled
 * instead.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdWebController;

import java.lang.ref.WeakReference;

import strings.encoded.decoder.primary.impl.PrimaryStringDecoder;

import org.json.JSONObject;

public class WeakAdHandler extends AsyncCall<JSONObject, JSONObject> {

    /**
     * Weak so that pending per-call handlers do not keep the controller alive.
     */
    private WeakReference<AdWebController> adRef;

    public WeakAdHandler(AdWebController ad) {
        this.adRef = new WeakReference<>(ad);
    }

    /**
     * 注册 Handler
     */
    public static void register(Dispatcher2 dispatcher, final AdWebController ad) {
        dispatcher.register(
                PrimaryStringDecoder.decode(new byte[]{}, 21),
                new Factory() {
                    @Override
                    public AsyncCall create() {
                        return new WeakAdHandler(ad);
                    }
                });
    }

    @Override
    public void onRun() {
    }

    @Override
    public void execute(JSONObject req, CallContext chain) throws Exception {
        // If the controller is gone, the call is cancelled and the event is dropped.
        AdWebController ad = adRef.get();
        if (ad == null) {
            cancel();
            return;
        }
        ad.handleEvent(req);
    }
}
