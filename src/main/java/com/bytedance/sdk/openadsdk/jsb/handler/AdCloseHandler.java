/*
 * Closes an ad in response to a bridge call. register installs a factory on the dispatcher, so
 * each call gets a fresh handler that holds a weak reference to the controller. execute syncs the
 * SDK config and logs, then closes the controller if it is still reachable.
 */
package com.bytedance.sdk.openadsdk.jsb.handler;

import com.OO.OoOO.o.StringDecoder;
import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdCloseHandler extends AsyncCall<JSONObject, JSONObject> {

    /**
     * Weak, so a pending handler does not keep the controller alive after it is released; the get
     * in execute can then return null.
     */
    private WeakReference<AdInteractionController> adRef;

    public AdCloseHandler(AdInteractionController adRef) {
        this.adRef = new WeakReference(adRef);
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController ad) {
        dispatcher.register(StringDecoder.oo0oOoOO(new byte[]{}, 170), new Factory() {
            @Override
            public AsyncCall create() {
                return new AdCloseHandler(ad);
            }
        });
    }

    @Override
    public void onRun() {

    }

    @Override
    public void execute(JSONObject jsonObject, CallContext ctx) throws Exception {
        // Runs before the null check, so the config is synced even when nothing gets closed.
        AdSdkManager.getInstance().syncConfig();
        LogUtils.info(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 131), StringDecoder.oo0oOoOO(new byte[]{}, 239));
        AdInteractionController controller = adRef.get();
        // When the controller has been collected, the call is cancelled rather than completed, and
        // nothing is closed.
        if (controller == null) {
            LogUtils.info(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 246), StringDecoder.oo0oOoOO(new byte[]{}, 113));
            cancel();
            return;
        }
        controller.close();
    }
}
