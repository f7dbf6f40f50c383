/*
 * Fires the action of a UgenoActionTarget held through a weak reference when the bridge asks, and
 * tells the caller whether the target was still there. register creates one instance, so every
 * call through that registration reuses the same reference. The request body is not read.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.UgenoActionTarget;

import encoded.strings.runtime.table.lookup.StringResolver;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WeakViewCallHandler extends Callback2<JSONObject, JSONObject> {
    private AdInteractionController controller;
    /**
     * The caller supplies this already weak, so the handler never keeps the view alive; the
     * reference itself may be null.
     */
    private WeakReference<UgenoActionTarget> viewRef;

    public WeakViewCallHandler(AdInteractionController adInteractionController, WeakReference<UgenoActionTarget> weakReference) {
        this.controller = adInteractionController;
        this.viewRef = weakReference;
    }

    public static void register(Dispatcher2 dispatcher2, AdInteractionController adInteractionController, WeakReference<UgenoActionTarget> weakReference) {
        dispatcher2.register(StringResolver.resolve(new byte[]{}, 226), new WeakViewCallHandler(adInteractionController, weakReference));
    }

    @Override // com.bytedance.sdk.component.cache3.Callback2
    @Nullable
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull CallContext asyncCall) throws Exception {
        JSONObject jSONObject2 = new JSONObject();
        WeakReference<UgenoActionTarget> weakReference = this.viewRef;
        // Both the reference and its target must be present; a cleared or absent reference takes
        // the false branch.
        if (weakReference != null && weakReference.get() != null) {
            this.viewRef.get().trigger();
            jSONObject2.put(StringResolver.resolve(new byte[]{}, 127), true);
        } else {
            // The false flag is put under a key resolved from a different index than the true flag
            // above.
            jSONObject2.put(StringResolver.resolve(new byte[]{}, 168), false);
        }
        return jSONObject2;
    }
}
