// Stand-in for the ad SDK's template engine (ugeno, not served): the interaction factories by key. The host registers them; none is registered in the tree.
package com.bytedance.adsdk.ugeno.event;

import java.util.HashMap;
import java.util.Map;

public class InteractionRegistry {
    private static final Map<String, InteractionFactory> FACTORIES = new HashMap<>();

    public static InteractionFactory get(String key) {
        return FACTORIES.get(key);
    }
}
