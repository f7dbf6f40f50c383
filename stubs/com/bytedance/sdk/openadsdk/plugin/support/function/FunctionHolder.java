// Stand-in for the ad SDK's holder of a host function (SDK internal, not in the tree): a dialog callback that calls the host's function once the dialog is done.
package com.bytedance.sdk.openadsdk.plugin.support.function;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.download.DialogCallback;
import java.util.function.Function;

public class FunctionHolder implements DialogCallback {
    private final Function<SparseArray<Object>, Object> function;

    @SuppressWarnings("unchecked")
    public FunctionHolder(Object function) {
        this.function = (Function<SparseArray<Object>, Object>) function;
    }

    @Override
    public void onResult() {
        function.apply(RequestBuilder.create().build());
    }
}
