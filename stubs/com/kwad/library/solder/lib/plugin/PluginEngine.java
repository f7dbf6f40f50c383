// Stand-in for the plugin host's engine type of the Kuaishou ad SDK (com.kwad), which is not served:
// what a task reaches the host's parts through.
package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.DefaultPolicy;
import com.kwad.library.solder.lib.ext.LoaderConfig;

public interface PluginEngine {
    LoaderConfig getConfig();

    Loader getLoader();

    PluginDownloader getUpdater();

    PluginStorage getStore();

    DefaultPolicy getCallback();
}
