// Stand-in for the ad SDK's touch request (not in the tree): carries the components that handle one touch,
// looked up by their class.
package com.bytedance.sdk.openadsdk.core.touch.detect;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public AdRequest(Object... parts) {
        for (Object part : parts) {
            components.put(part.getClass(), part);
        }
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }
}
