/*
 * Base class for a loadable plugin: a subclass implements doLoad, and load marks the plugin loaded
 * only when doLoad returns without throwing. The constructor reads the manager's loader config, so
 * a plugin can be built only after SolderManager has initialized, since getLoaderConfig throws
 * otherwise. The loaded flag is written under a private lock and read with a fast unlocked check
 * that falls back to the lock.
 */
package com.kwad.library.solder.lib.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.library.solder.lib.ext.LoaderConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.PluginInfo;

import java.io.File;

import support.text.format.builder.TextBuilder;

public abstract class Plugin2 {
    /**
     * A zero-length array kept only as a monitor object.
     */
    private final byte[] lock = new byte[0];
    private final String key;
    public String name;
    public String pluginId;
    public String mVersion;
    public File pluginFile;
    public PluginInfo loadInfo;
    private boolean loaded = false;
    public LoaderConfig config;

    /**
     * name starts equal to key; setName may change name, while key stays fixed.
     */
    public Plugin2(String key) {
        this.key = key;
        this.name = this.key;
        config = SolderManager.getInstance().getLoaderConfig();
    }

    public abstract void doLoad(Context context, String path) throws PluginError.LoadError;

    /**
     * Only ever moves the flag from false to true; nothing resets it.
     */
    private void markLoaded() {
        if (!loaded) {
            synchronized (this.lock) {
                loaded = true;
            }
        }
    }

    public final Plugin2 setLoadInfo(@NonNull PluginInfo pluginInfo) {
        this.loadInfo = pluginInfo;
        return this;
    }

    public final void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public final void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public final String getId() {
        return this.pluginId;
    }

    public final String getVersion() {
        return this.mVersion;
    }

    /**
     * The field is not volatile, so a stale false from the unlocked read is rechecked under the
     * lock.
     */
    public final boolean isLoaded() {
        if (loaded) {
            return true;
        } else {
            synchronized (this.lock) {
                return loaded;
            }
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * If doLoad throws LoadError, markLoaded is skipped and isLoaded stays false.
     */
    public final void load(Context context, String path) throws PluginError.LoadError {
        doLoad(context, path);
        markLoaded();
    }

    @Override
    public String toString() {
        return TextBuilder.charFill(new StringBuilder(StringDecoder.decode(new byte[]{}, 250)), this.key, '\'', '}');
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Null until setLoadInfo has supplied a PluginInfo.
     */
    public final String getLoadDir() {
        return this.loadInfo != null ? this.loadInfo.pluginName : null;
    }
}
