// Stand-in for the plugin host's event dispatch of the Kuaishou ad SDK (com.kwad), which is not
// served: the loader's and updater's events go on to the task's listener.
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DefaultPolicy {
    public void onStarted(PluginTask task) {
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onStart(task);
        }
    }

    public void onCanceled(PluginTask task) {
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onCanceled(task);
        }
    }

    public void onLoaded(PluginTask task, Plugin2 plugin) {
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onLoadSuccess(task, plugin);
        }
    }

    public void onError(PluginTask task, PluginError error) {
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onError(task, error);
        }
    }

    public void onFailed(PluginTask task, PluginError error) {
        onError(task, error);
    }

    /** The steps between: the download done, loading begun, the plugin installed. */
    public void onCompleted(PluginTask task) {
    }

    public void onLoading(PluginTask task) {
    }

    public void onInstalled(PluginTask task) {
    }
}
