/*
 * Loads a plugin file into its own class loader and Resources object, after the inherited doLoad
 * has run. doLoad first creates a dex output directory beside the plugin. On Android 14 and later,
 * for apps targeting that level, it then marks the plugin and that directory read-only. It then
 * builds the class loader and finally the resources. An I/O failure becomes a LoadError with code
 * 4002, and a resource failure becomes one with code 4006. Both getters return null until doLoad
 * has completed.
 */
package com.kwad.library.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.guard.text.codec.TextDecoder;
import com.kwad.library.plugin.loader.ClassLoaderWrapper;
import com.kwad.library.plugin.loader.PluginClassLoader2;
import com.kwad.library.resources.ResourceLoader;
import com.kwad.library.solder.lib.DexPluginLoader;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.ContextUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;

import app.logging2.Logs;
import shield.strings.codec.impl.core.StringDecoder;

public final class PluginLoader extends DexPluginLoader {
    private Resources resources;
    private PluginClassLoader2 pluginClassLoader;

    public PluginLoader(String str) {
        super(str);
    }

    /**
     * The parent is a wrapper around whatever loader loaded this class; the cast throws
     * ClassCastException if that is not a BaseDexClassLoader. The plugin file path doubles as the
     * native library search path, and the parent-first lists come from the inherited load info.
     */
    private PluginClassLoader2 createClassLoader(File optimizedDir, File dexFile) {
        // Before API 26 the optimized directory must be readable and writable, otherwise it is not passed on
        if (Build.VERSION.SDK_INT < 26) {
            if (!optimizedDir.canRead()) {
                optimizedDir.setReadable(true);
            }
            if (!optimizedDir.canWrite()) {
                optimizedDir.setWritable(true);
            }
            // If the permissions could not be granted, null is passed so the dex loader falls back
            // to its default optimized location.
            if (!optimizedDir.canRead() || !optimizedDir.canWrite()) {
                optimizedDir = null;
            }
        }
        return new PluginClassLoader2(
                new ClassLoaderWrapper((BaseDexClassLoader) PluginLoader.class.getClassLoader()),
                dexFile.getAbsolutePath(),
                optimizedDir,
                pluginFile.getAbsolutePath(),
                loadInfo.parentFirstClasses,
                loadInfo.parentFirstPrefixes);
    }

    /**
     * The directory is a sibling of the plugin, so a plugin at /a/p.apk with output name "dex"
     * yields /a/dex.
     */
    private File createDexOutputDir(File plugin) throws IOException {
        File dexOutputDir = new File(plugin.getParentFile(), config.getDexOutputDirName());
        ContextUtils.ensureDirectory(dexOutputDir);
        return dexOutputDir;
    }

    @Override
    public final void doLoad(Context context, String plugin) throws PluginError.LoadError {
        super.doLoad(context, plugin);
        File dex = new File(plugin);
        File dexOutputDir;
        try {
            dexOutputDir = createDexOutputDir(dex);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4002);
        }
        try {
            // Android 14 refuses to load writable dex files for apps targeting API 34, so both are
            // made read-only; any failure here is ignored and loading continues.
            if (Build.VERSION.SDK_INT >= 34) {
                if (context != null) {
                    if (context.getApplicationInfo().targetSdkVersion >= 34) {
                        dex.setReadOnly();
                        dexOutputDir.setReadOnly();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        pluginClassLoader = createClassLoader(dexOutputDir, dex);
        try {
            // Plugin resources are built on top of the host's own resources; any exception is
            // logged and rethrown as code 4006.
            resources = ResourceLoader.loadResources(context, context.getResources(), plugin);
        } catch (Exception e) {
            Logs.stackTraceToString(e);
            throw new PluginError.LoadError(e, 4006);
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 4)).append(pluginClassLoader)
                .append(TextDecoder.decode(new byte[]{}, 141))
                .append(resources);
    }

    public final Resources getResources() {
        return resources;
    }

    public final PluginClassLoader2 getPluginClassLoader() {
        return pluginClassLoader;
    }
}
