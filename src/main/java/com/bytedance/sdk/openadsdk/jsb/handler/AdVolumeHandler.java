/*
 * Forwards volume values from bridge calls to a single listener stored in a static field. Each
 * call gets a new handler from the registered factory. execute resolves the listener first, then
 * reports the volume through onChange, or calls onReset when the request or value is missing. If
 * no listener is set, calls have no effect.
 */
package com.bytedance.sdk.openadsdk.jsb.handler;

import com.OO.OoOO.o.StringDecoder;
import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class AdVolumeHandler extends AsyncCall<JSONObject, JSONObject> {
    public interface VolumeListener {
        void onChange(int volume);
        void onReset();
    }

    private WeakReference<AdInteractionController> adRef;
    /**
     * Static, so setCallback applies to every handler instance and a later call replaces the
     * earlier listener. Weak, so the listener must be held elsewhere or it may be cleared.
     */
    private static WeakReference<VolumeListener> callbackRef;

    private AdVolumeHandler(AdInteractionController adRef) {
        this.adRef = new WeakReference<>(adRef);
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController ad) {
        dispatcher.register(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 165), new Factory() {
            @Override
            public AsyncCall create() {
                return new AdVolumeHandler(ad);
            }
        });
    }

    @Override
    public void onRun() {}

    @Override
    public void execute(JSONObject jsonObject, CallContext ctx) throws Exception {
        VolumeListener callback;
        if (callbackRef == null) {
            callback = null;
        } else {
            callback = callbackRef.get();
        }

        // A null request leads to onReset rather than an exception; adRef is set in the
        // constructor and is not otherwise used here.
        if (adRef == null || jsonObject == null) {
            if (callback != null) {
                callback.onReset();
            }
            return;
        }

        // Integer.MIN_VALUE marks an absent or non-integer value: with no key, optInt returns this
        // fallback and the call becomes onReset. A present value passes through unclamped, so 150
        // reaches onChange as 150.
        int volume = jsonObject.optInt(StringDecoder.oo0oOoOO(new byte[]{}, 228), Integer.MIN_VALUE);
        if (volume == Integer.MIN_VALUE) {
            if (callback != null) {
                callback.onReset();
            }
            return;
        }

        if (callback != null) {
            callback.onChange(volume);
        }
    }

    /**
     * Passing null stores a reference to null, which disables callbacks just as an unset field
     * does.
     */
    public  static void setCallback(VolumeListener callback) {
        callbackRef = new WeakReference<>(callback);
    }
}
