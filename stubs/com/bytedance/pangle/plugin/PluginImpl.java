// Stand-in for the plugin framework's loadable plugin record (not served; the plugin host is not rebuilt): the plugin
// with the manifest it was checked against.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.install.PluginVerifier;

public class PluginImpl extends Plugin {
    private PluginVerifier pluginVerifier;

    public PluginImpl(String pkgName) {
        super(pkgName);
    }

    public void setPluginVerifier(PluginVerifier pluginVerifier) {
        this.pluginVerifier = pluginVerifier;
    }
}
