/*
 * Dex class loader that looks in the plugin before its parent, so plugin classes win. Names listed
 * in parentFirstClasses, or matching a parentFirstPrefixes entry, instead follow the standard
 * delegation inherited from the superclass. Native libraries are searched in the plugin first,
 * then in the host loader. The constructor also walks to the root of the parent chain and logs
 * that loader's class name.
 */
package com.kwad.library.plugin.loader;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.guard.text.codec.TextDecoder;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.List;

import app.logging2.Logs;
import app.util.text.helper.MiscHelper;
import shield.strings.codec.impl.core.StringDecoder;

public final class PluginClassLoader2 extends BaseDexClassLoader {

    private final ClassLoader hostLoader;
    private final List<String> parentFirstClasses;
    private final List<String> parentFirstPrefixes;

    /**
     * Null lists are allowed and mean there are no exceptions to child-first lookup.
     */
    public PluginClassLoader2(ClassLoader parent, String dexPath, @Nullable File optimizedDirectory, String librarySearchPath, List<String> parentFirstClasses, List<String> parentFirstPrefixes) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        this.hostLoader = parent;
        this.parentFirstClasses = parentFirstClasses;
        this.parentFirstPrefixes = parentFirstPrefixes;
        ClassLoader rootLoader = parent;
        while (rootLoader.getParent() != null) {
            rootLoader = rootLoader.getParent();
        }
        Logs.warnMessage(StringDecoder.decode(new byte[]{}, 154),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 129))
                .append(rootLoader.getClass().getName()).toString());
    }

    @Override
    public final String findLibrary(String name) {
        String library = super.findLibrary(name);
        // The host is asked only when the plugin's own lookup is null or empty and the host is a
        // BaseDexClassLoader; otherwise the plugin's result, possibly null, is returned.
        if (!TextUtils.isEmpty(library) || !(this.hostLoader instanceof BaseDexClassLoader)) {
            return library;
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 246))
                .append(name).append(TextDecoder.decode(new byte[]{}, 2));
        return ((BaseDexClassLoader) this.hostLoader).findLibrary(name);
    }

    // Child-first lookup, except for the listed classes and packages, which use the default delegation
    @Override
    public final Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        List<String> classes = this.parentFirstClasses;
        if (classes != null && classes.contains(className)) {
            Logs.warnMessage(TextDecoder.decode(new byte[]{}, 79),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 186)).append(className)
                    .append(TextDecoder.decode(new byte[]{}, 162)).toString());
            return super.loadClass(className, resolve);
        }
        List<String> prefixes = this.parentFirstPrefixes;
        if (prefixes != null) {
            for (String prefix : prefixes) {
                // Each prefix has a fixed suffix appended before the startsWith test.
                if (className.startsWith(MiscHelper.newBuilder(prefix).append(TextDecoder.decode(new byte[]{}, 80)).toString())) {
                    return super.loadClass(className, resolve);
                }
            }
        }
        // Returning an already defined class avoids defining it a second time, which would raise a
        // LinkageError.
        Class<?> loadedClass = findLoadedClass(className);
        if (loadedClass != null) {
            return loadedClass;
        }
        try {
            return findClass(className);
        } catch (ClassNotFoundException e) {
            try {
                // Only a miss in the plugin's dex reaches the parent.
                return getParent().loadClass(className);
            } catch (ClassNotFoundException parentError) {
                // The parent's failure is thrown with the plugin's lookup failure attached, so
                // both searches show up in the trace.
                parentError.addSuppressed(e);
                throw parentError;
            }
        }
    }
}
