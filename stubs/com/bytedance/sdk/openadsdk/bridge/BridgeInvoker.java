// Stand-in for the missing part of the ad SDK: BridgeInvoker, the interface of the bridges that call a registered method by its id.
package com.bytedance.sdk.openadsdk.bridge;

import java.lang.reflect.Method;

public interface BridgeInvoker {
    <T> T call(int methodId, Object... args);

    void registerMethod(int methodId, Method method);

    void setTarget(Object receiver);
}
