// Stand-in for the ad SDK's template engine (ugeno, not served): the component factories by template type. The engine's
// registrations are not in the tree, so no type has a factory and the tree builder records each type as missing.
package com.bytedance.adsdk.ugeno.animation;

import java.util.HashMap;
import java.util.Map;

public class ViewRegistry {
    private static final Map<String, ViewFactory> FACTORIES = new HashMap<>();

    public static ViewFactory getFactory(String type) {
        return FACTORIES.get(type);
    }
}
