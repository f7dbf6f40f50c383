// Stand-in for the ad SDK's callback form for older hosts (SDK internal, not in the tree): a download event
// callback as a bridge function, which takes the event's values by index.
package com.bytedance.sdk.openadsdk.core.download.compat;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;

import java.util.function.Function;

public class CompatEventCallback implements Function<SparseArray<Object>, Object> {
    private final DownloadEventCallback callback;

    public CompatEventCallback(DownloadEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(SparseArray<Object> values) {
        Object type = values.get(0);
        return callback.onEvent(type instanceof Integer ? (Integer) type : 0, (String) values.get(1),
                (String) values.get(2), (String) values.get(3), values.get(4));
    }
}
