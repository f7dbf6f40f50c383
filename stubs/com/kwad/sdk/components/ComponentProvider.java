// Stand-in for the component registry of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's optional components, registered under their type.
package com.kwad.sdk.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentProvider {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentProvider() {
    }

    public static <T> void register(Class<T> type, T component) {
        COMPONENTS.put(type, component);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(COMPONENTS.get(type));
    }
}
