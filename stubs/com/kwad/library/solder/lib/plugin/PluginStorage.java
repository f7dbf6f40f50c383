// Stand-in for the plugin host's file store type of the Kuaishou ad SDK (com.kwad), which is not
// served: where plugins are cached and installed.
package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;
import java.io.IOException;

public interface PluginStorage {
    void removeEntry(String pluginId, String version);

    String getEntryPath(String pluginId, String version);

    String install(Plugin2 plugin) throws PluginError.InstallError;

    void removePath(String pluginId);

    String getFilePath(String pluginId);

    File createFile(String url, boolean stable) throws IOException;

    void checkFreeSpace() throws IOException;

    boolean verifyEntry(String pluginId, String version, String checksum);
}
