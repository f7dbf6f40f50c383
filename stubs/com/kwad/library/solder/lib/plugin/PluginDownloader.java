// Stand-in for the plugin host's updater type of the Kuaishou ad SDK (com.kwad), which is not served:
// fetches a task's plugin file and hands it to the callback, which downloads it.
package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

public interface PluginDownloader {
    PluginDownloader setCallback(DownloadCallback callback);

    boolean download(PluginTask task);

    interface DownloadCallback {
        void onDownloaded(PluginTask task, File file) throws PluginError.UpdateError;
    }
}
