// Stand-in for the ad SDK's reader of the host bridge's values (not in the tree): a value of the given type is a call
// of that type through the bridge, with a Boolean answer; with no bridge (the host hands in none) it is false.
package com.bytedance.sdk.openadsdk.values;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;

import java.util.function.Function;

public class BridgeValues {
    private final Function<SparseArray<Object>, Object> bridge;

    private BridgeValues(Function<SparseArray<Object>, Object> bridge) {
        this.bridge = bridge;
    }

    public static BridgeValues of(Function<SparseArray<Object>, Object> bridge) {
        return new BridgeValues(bridge);
    }

    public boolean booleanValue(int type) {
        if (bridge == null) {
            return false;
        }
        Object answer = bridge.apply(RequestBuilder.create().setType(type).setResultType(Boolean.class).build());
        return answer instanceof Boolean && (Boolean) answer;
    }
}
