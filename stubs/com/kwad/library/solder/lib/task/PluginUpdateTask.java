// Stand-in for the plugin host's load task of the Kuaishou ad SDK (com.kwad), which is not served: a
// task that fetches, installs and loads a plugin of dex code.
package com.kwad.library.solder.lib.task;

import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.plugin.PluginTask;

public final class PluginUpdateTask extends PluginTask<PluginLoader> {
    public PluginUpdateTask(PluginInfo pluginInfo) {
        super(pluginInfo);
    }

    @Override
    public PluginLoader createPlugin(String name) {
        return new PluginLoader(name);
    }
}
