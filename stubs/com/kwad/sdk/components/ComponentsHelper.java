// Stand-in for the component checks of the Kuaishou ad SDK (com.kwad), which is not served: whether
// an optional component's class is in the app.
package com.kwad.sdk.components;

public final class ComponentsHelper {
    private ComponentsHelper() {
    }

    public static boolean isAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
