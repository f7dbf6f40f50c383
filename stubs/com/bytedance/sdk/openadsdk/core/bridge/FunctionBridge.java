// Stand-in for the missing part of the ad SDK: FunctionBridge, which hands the values of a call on to the host's function.
package com.bytedance.sdk.openadsdk.core.bridge;

import java.util.function.Function;

public class FunctionBridge implements Function<Object, Object> {
    private final Function function;

    public FunctionBridge(Function function) {
        this.function = function;
    }

    @Override
    public Object apply(Object values) {
        return function != null ? function.apply(values) : null;
    }
}
