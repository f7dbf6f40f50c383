// Stand-in for the plugin host's loader type of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.library.solder.lib.plugin;

public interface Loader {
    Plugin2 getPlugin(String key);

    void load(PluginTask pluginTask);
}
