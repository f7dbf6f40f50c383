// Stand-in for the ad SDK's callback converter (SDK internal, not served): turns a callback into the bridge function
// form that the host's event bridge takes (values keyed by index in a SparseArray).
package com.bytedance.sdk.openadsdk.bridge.model;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.ad.callback.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.frequency.listener.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.frequency.listener.EventInterceptor;

import java.util.Map;
import java.util.function.Function;

public class CallbackConverter {
    // The host calls the function with the event's parameter map at index 0 and takes back the map to send.
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> convert(final EventInterceptor interceptor) {
        if (interceptor == null) {
            return null;
        }
        return values -> {
            Object params = values != null ? values.get(0) : null;
            return interceptor.intercept(params instanceof Map ? (Map<String, Object>) params : null);
        };
    }

    // The host calls the function once it is ready for the load it asked for.
    public static Function<SparseArray<Object>, Object> convert(final AdLoadCallback callback) {
        if (callback == null) {
            return null;
        }
        return values -> {
            callback.onReady();
            return null;
        };
    }

    // The host calls the function when it takes the click.
    public static Function<SparseArray<Object>, Object> convert(final AdItemClickListener listener) {
        if (listener == null) {
            return null;
        }
        return values -> {
            listener.onItemClick();
            return null;
        };
    }
}
