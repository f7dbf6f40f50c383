/*
 * Wraps a framework ContextThemeWrapper so that plugin code, named by a package name, gets its
 * application context, class loader, resources, system services and theme through
 * PluginContextHelper. Component callbacks pass straight to the wrapped context. getTheme caches
 * one wrapped theme, built from the superclass theme and a resource id that the constructor reads
 * by reflection or that setTheme sets.
 */
package com.kwad.library.themewrapper;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.protect.strings.runtime.StringDecoder;
import com.kwad.sdk.utils.ReflectUtils;

public final class PluginContextWrapper extends ContextThemeWrapper implements PluginContext {
    /**
     * This is the context returned by getBaseContext and getDelegatedContext, and it receives the
     * resource, service and callback calls.
     */
    private final ContextThemeWrapper baseContext;
    /**
     * Holds the wrapped theme that getTheme reuses; it is null until the first getTheme call.
     */
    private Resources.Theme cachedTheme;
    private String pluginPackageName;
    /**
     * Given to wrapTheme; it is 0 unless the reflective read succeeds or setTheme runs.
     */
    private int themeResId;

    public PluginContextWrapper(ContextThemeWrapper contextThemeWrapper, String pluginPackageName) {
        // The superclass starts with theme id 0 rather than the wrapped context's id, unlike the
        // AppCompat variant, so the plugin theme id depends on the read below.
        super(contextThemeWrapper, 0);
        this.baseContext = contextThemeWrapper;
        this.pluginPackageName = pluginPackageName;
        try {
            // Calls a method on the wrapped context by reflection, with decoded names; a non-null
            // Integer result is stored, and any Throwable, including a ClassCastException, is
            // silently dropped.
            Object value = ReflectUtils.invoke(contextThemeWrapper, StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 21));
            if (value != null) {
                this.themeResId = ((Integer) value).intValue();
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final Context getApplicationContext() {
        return PluginContextHelper.wrapApplicationContext(this.baseContext.getApplicationContext(), this.pluginPackageName);
    }

    @Override
    public final Context getBaseContext() {
        return this.baseContext;
    }

    @Override
    public final ClassLoader getClassLoader() {
        // Builds on the superclass class loader rather than one taken from baseContext directly.
        return PluginContextHelper.wrapClassLoader(super.getClassLoader(), this.pluginPackageName);
    }

    @Override
    public final Context getDelegatedContext() {
        return this.baseContext;
    }

    @Override
    public final Resources getResources() {
        return PluginContextHelper.wrapResources(this.baseContext.getResources(), this.pluginPackageName);
    }

    @Override
    public final Object getSystemService(String name) {
        // This wrapper is handed to wrapSystemService along with the raw service and its name.
        return PluginContextHelper.wrapSystemService(this.baseContext.getSystemService(name), name, this);
    }

    @Override
    public final Resources.Theme getTheme() {
        Resources.Theme theme;
        try {
            // An exception is printed and leaves theme null, which is still used below.
            theme = super.getTheme();
        } catch (Exception e) {
            e.printStackTrace();
            theme = null;
        }
        Resources.Theme theme2 = this.cachedTheme;
        // The cache is replaced only when nothing is cached yet, or when the superclass returns
        // the same object as the cache; otherwise the existing wrapper is returned unchanged.
        if (theme2 == null || theme2 == theme) {
            this.cachedTheme = PluginContextHelper.wrapTheme(theme, theme2, this.themeResId, this.pluginPackageName);
        }
        return this.cachedTheme;
    }

    @Override
    public final void registerComponentCallbacks(ComponentCallbacks componentCallbacks) {
        this.baseContext.registerComponentCallbacks(componentCallbacks);
    }

    @Override
    public final void setTheme(int resId) {
        // The id must be stored before super.setTheme so that wrapTheme later sees the new value.
        this.themeResId = resId;
        super.setTheme(resId);
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks componentCallbacks) {
        this.baseContext.unregisterComponentCallbacks(componentCallbacks);
    }
}
