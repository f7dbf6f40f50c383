/*
 * Pauses or resumes the video of a weakly held AdInteractionController on request from the bridge.
 * register installs a factory, so each call gets its own instance. execute first notifies
 * AdSdkManager, then acts on an integer command and sends no result.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.encoded.strings.codec.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VideoControlHandler extends AsyncCall<JSONObject, JSONObject> {
    private WeakReference<AdInteractionController> controllerRef;

    @Override // com.bytedance.sdk.component.cache3.AsyncCall
    public void onRun() {
    }

    public VideoControlHandler(AdInteractionController adInteractionController) {
        this.controllerRef = new WeakReference<>(adInteractionController);
    }

    public static void register(Dispatcher2 dispatcher2, final AdInteractionController adInteractionController) {
        dispatcher2.register(StringDecoder.decode(new byte[]{}, 218), new AsyncCall.Factory() { // from class: com.bytedance.sdk.openadsdk.core.bridge.handler.VideoControlHandler.1
            @Override // com.bytedance.sdk.component.cache3.AsyncCall.Factory
            public AsyncCall create() {
                return new VideoControlHandler(adInteractionController);
            }
        });
    }

    @Override // com.bytedance.sdk.component.cache3.AsyncCall
    public void execute(JSONObject jSONObject, CallContext asyncCall) throws Exception {
        AdSdkManager.getInstance().notifyBridgeCall();
        WeakReference<AdInteractionController> weakReference = this.controllerRef;
        // A missing reference, like a null request below, returns without cancelling, unlike a
        // collected controller.
        if (weakReference == null) {
            return;
        }
        AdInteractionController adInteractionController = weakReference.get();
        if (adInteractionController == null) {
            // The controller has been collected, so the call is cancelled instead of staying open.
            cancel();
            return;
        }
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing, which matches neither command.
        int iOptInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 130));
        // 1 pauses and 2 resumes; any other value, including 0, does nothing.
        if (iOptInt == 1) {
            adInteractionController.pauseVideo();
        } else if (iOptInt == 2) {
            adInteractionController.resumeVideo();
        }
    }
}
