// Stand-in for the ad SDK's template engine (ugeno, not served): the event types by their names in a template. The engine's table of names is not in the tree, so
// every name has type 0.
package com.bytedance.adsdk.ugeno.animation;

public class TypeRegistry {
    private final int type;

    private TypeRegistry(int type) {
        this.type = type;
    }

    public static TypeRegistry find(String name) {
        return new TypeRegistry(0);
    }

    public int getType() {
        return type;
    }
}
