// Stand-in for the plugin host's event dispatch of the Kuaishou ad SDK (com.kwad), which is not
// served: the loader's and updater's events go on to the task's listener.
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DefaultPolicy {
    /** The tasks whose attempt has started: the loader starts it, a start during it is the updater's. */
    private final Set<PluginTask> running = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public void onStarted(PluginTask task) {
        boolean update = !running.add(task);
        Listener listener = task.getListener();
        if (listener != null) {
            if (update) {
                listener.onUpdateStart(task);
            } else {
                listener.onStart(task);
            }
        }
    }

    public void onCanceled(PluginTask task) {
        running.remove(task);
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onCanceled(task);
        }
    }

    public void onLoaded(PluginTask task, Plugin2 plugin) {
        running.remove(task);
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onLoadSuccess(task, plugin);
        }
    }

    public void onError(PluginTask task, PluginError error) {
        running.remove(task);
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onError(task, error);
        }
    }

    public void onFailed(PluginTask task, PluginError error) {
        onError(task, error);
    }

    /** The download done. */
    public void onCompleted(PluginTask task) {
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onUpdateFinish(task);
        }
    }

    /** Installing and loading begun. */
    public void onLoading(PluginTask task) {
        Listener listener = task.getListener();
        if (listener != null) {
            listener.onLoadStart(task);
        }
    }

    /** The plugin installed. */
    public void onInstalled(PluginTask task) {
    }
}
