// Stand-in for the plugin framework's plugin record (not served; the plugin host is not rebuilt): its package name and the host's
// native libraries that it shares.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.PluginClassLoader;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
    public final String mPkgName;
    public final List<String> mSharedHostSos = new ArrayList<>();
    /** The plugin's class loader, set once the plugin's code is loaded (never, here). */
    public PluginClassLoader mClassLoader;

    /** Whether the host has installed the plugin (never, here). */
    public boolean isInstalled() {
        return false;
    }

    public Plugin(String pkgName) {
        this.mPkgName = pkgName;
    }

    /** A plugin that is not installed has no configuration and no versions. */
    public String getJsonConfig() {
        return null;
    }

    public int getApiVersionCode() {
        return 0;
    }

    public int getInternalVersionCode() {
        return 0;
    }

    public int getVersion() {
        return 0;
    }
}
