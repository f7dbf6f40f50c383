// Stand-in for the missing part of the ad SDK: MethodRegistry, which holds the SDK's JS bridge methods by name.
package com.bytedance.sdk.component.bridge.method;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodRegistry {
    private static final MethodRegistry INSTANCE = new MethodRegistry();
    private final Map<String, Object> methods = new ConcurrentHashMap<>();

    public static MethodRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String name, Object method) {
        if (name != null && method != null) {
            methods.put(name, method);
        }
    }
}
