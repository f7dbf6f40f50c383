// Stand-in for the plugin context helper of the Kuaishou ad SDK (com.kwad), which is not served:
// the SDK's code is part of the app here, not loaded as a plugin, so no context is wrapped.
package com.kwad.sdk.context;

import android.content.Context;

public final class PluginContextHelper {
    private PluginContextHelper() {
    }

    /** Whether the SDK runs as a plugin; it is part of the app here. */
    public static boolean isPluginEnabled() {
        return false;
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    /** The context that a delegating context wraps, or the context itself. */
    public static Context unwrapContext(Context context) {
        return context instanceof ContextDelegate ? ((ContextDelegate) context).getDelegatedContext() : context;
    }

    public static Context resolveApplicationContext(Context context) {
        return unwrapContext(context).getApplicationContext();
    }
}
