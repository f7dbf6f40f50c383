// Stand-in for the ad SDK's template engine (ugeno, not served): the action creators by action name. The host registers them; none is registered in the tree.
package com.bytedance.adsdk.ugeno.event;

import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {
    private static final Map<String, ActionCreator> CREATORS = new HashMap<>();

    public static ActionCreator getCreator(String name) {
        return CREATORS.get(name);
    }
}
