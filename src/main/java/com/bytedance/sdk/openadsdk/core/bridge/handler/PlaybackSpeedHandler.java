/*
 * Applies a playback speed from a bridge request to a weakly held AdInteractionController and
 * always answers with an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.encoded.strings.codec.StringDecoder;

import encoded.strings.runtime.table.lookup.StringResolver;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PlaybackSpeedHandler extends Callback2<JSONObject, JSONObject> {
    private WeakReference<AdInteractionController> controllerRef;

    public PlaybackSpeedHandler(AdInteractionController adInteractionController) {
        this.controllerRef = new WeakReference<>(adInteractionController);
    }

    public static void register(Dispatcher2 dispatcher2, AdInteractionController adInteractionController) {
        dispatcher2.register(StringResolver.resolve(new byte[]{}, 23), new PlaybackSpeedHandler(adInteractionController));
    }

    @Override // com.bytedance.sdk.component.cache3.Callback2
    @Nullable
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull CallContext asyncCall) throws Exception {
        WeakReference<AdInteractionController> weakReference = this.controllerRef;
        // A missing or collected controller makes the call a no-op rather than an error.
        if (weakReference == null || weakReference.get() == null) {
            return new JSONObject();
        }
        // optDouble gives NaN for a missing or non-numeric value, and the cast keeps NaN, which
        // fails the range test below.
        float fOptDouble = (float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 205));
        // Only speeds in (0, 3] are applied. For example, 1.5 is set, while 0, a negative value or
        // 3.5 are silently dropped.
        if (fOptDouble > 0.0f && fOptDouble <= 3.0f) {
            this.controllerRef.get().setPlaybackSpeed(fOptDouble);
        }
        return new JSONObject();
    }
}
