// Stand-in for the ad SDK's callback converter (SDK internal, not served): turns a callback into the bridge function
// form that the host's event bridge takes (values keyed by index in a SparseArray).
package com.bytedance.sdk.openadsdk.bridge.model;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.ad.callback.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.download.listener.DownloadListener2;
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

    // The host's download engine calls the function with the download's state at index 0 (1 idle, 2 started,
    // 3 active, 4 paused, 5 failed, 6 finished, 7 installed), its current and total bytes at 1 and 2 and the
    // file's name at 3.
    public static Function<SparseArray<Object>, Object> convert(final DownloadListener2 listener) {
        if (listener == null) {
            return null;
        }
        return values -> {
            Object state = values.get(0);
            long current = values.get(1) instanceof Long ? (Long) values.get(1) : 0L;
            long total = values.get(2) instanceof Long ? (Long) values.get(2) : 0L;
            String name = values.get(3) instanceof String ? (String) values.get(3) : null;
            switch (state instanceof Integer ? (Integer) state : 0) {
                case 1: listener.onIdle(); break;
                case 2: listener.onDownloadStart(); break;
                case 3: listener.onDownloadActive(current, total, name); break;
                case 4: listener.onDownloadPaused(current, total, name); break;
                case 5: listener.onDownloadFailed(current, total, name); break;
                case 6: listener.onDownloadFinished(current, total, name); break;
                case 7: listener.onInstalled(current, total, name); break;
                default: break;
            }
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
