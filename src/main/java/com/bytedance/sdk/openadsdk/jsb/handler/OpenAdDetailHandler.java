/*
 * Turns a bridge call into an ad click. Each call gets a fresh handler from the factory. execute
 * syncs the SDK config, then looks up the controller's ad model and hands it, with the call's
 * context, to the click handler. A missing controller or model ends the call silently.
 */
package com.bytedance.sdk.openadsdk.jsb.handler;

import com.OO.OoOO.o.StringDecoder;
import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OpenAdDetailHandler extends AsyncCall<JSONObject, JSONObject> {

    private WeakReference<AdInteractionController> adRef;

    public OpenAdDetailHandler(AdInteractionController adRef) {
        this.adRef = new WeakReference(adRef);
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController ad) {
        dispatcher.register(StringDecoder.oo0oOoOO(new byte[]{}, 65), new Factory() {
            @Override
            public AsyncCall create() {
                return new OpenAdDetailHandler(ad);
            }
        });
    }

    @Override
    public void onRun() {

    }

    @Override
    public void execute(JSONObject jsonObject, CallContext ctx) throws Exception {
        // Runs before the controller lookup, so the config is synced even when the click is
        // skipped.
        AdSdkManager.getInstance()
                .syncConfig();
        AdInteractionController controller = adRef.get();
        if (controller == null) {
            return;
        }
        AdModel model = controller.getAdModel();
        // No model means nothing to open; the call returns without cancel, unlike the close
        // handler.
        if (model == null) {
            return;
        }
        // The Android context comes from the call context, not from the controller.
        AdClickHandler.handleClick(ctx.getContext(), model);
    }
}
