// Stand-in for the Kuaishou ad SDK's (com.kwad) plugin context helper, which is not served: the SDK
// loads its code as a plugin and wraps the host's context parts for it; here the SDK's code is
// part of the app, so each part is handed on as it is.
package com.kwad.library.themewrapper;

import android.content.Context;
import android.content.res.Resources;

public final class PluginContextHelper {
    private PluginContextHelper() {
    }

    public static Context wrapApplicationContext(Context context, String pluginPackageName) {
        return context;
    }

    public static ClassLoader wrapClassLoader(ClassLoader classLoader, String pluginPackageName) {
        return classLoader;
    }

    public static Resources wrapResources(Resources resources, String pluginPackageName) {
        return resources;
    }

    public static Object wrapSystemService(Object service, String name, Context context) {
        return service;
    }

    /** The context's theme, or the one kept before when the context has none. */
    public static Resources.Theme wrapTheme(Resources.Theme theme, Resources.Theme cached, int themeResId,
            String pluginPackageName) {
        return theme != null ? theme : cached;
    }
}
