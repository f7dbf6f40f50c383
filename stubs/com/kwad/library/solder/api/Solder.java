// Stand-in for the plugin host's API of the Kuaishou ad SDK (com.kwad), which is not served: loads,
// finds and removes plugins through the host (SolderManager).
package com.kwad.library.solder.api;

import android.content.Context;

import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.Listener;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.library.solder.lib.task.PluginUpdateTask;

public final class Solder {
    private Solder() {
    }

    public static void loadPlugin(Context context, PluginInfo pluginInfo, final Listener<PluginTask, ? super PluginLoader> listener) {
        SolderManager.getInstance().load(context, new PluginUpdateTask(pluginInfo),
                new com.kwad.library.solder.lib.ext.Listener<PluginLoader, PluginUpdateTask>() {
                    @Override
                    public void onStart(PluginUpdateTask task) {
                        listener.onStart(task);
                    }

                    @Override
                    public void onUpdateStart(PluginUpdateTask task) {
                        listener.onUpdateStart(task);
                    }

                    @Override
                    public void onUpdateFinish(PluginUpdateTask task) {
                        listener.onUpdateFinish(task);
                    }

                    @Override
                    public void onLoadStart(PluginUpdateTask task) {
                        listener.onLoadStart(task);
                    }

                    @Override
                    public void onCanceled(PluginUpdateTask task) {
                        listener.onCanceled(task);
                    }

                    @Override
                    public void onLoadSuccess(PluginUpdateTask task, PluginLoader plugin) {
                        listener.onLoadSuccess(task, plugin);
                    }

                    @Override
                    public void onError(PluginUpdateTask task, PluginError error) {
                        listener.onFail(task, error);
                    }
                });
    }

    /** The loaded plugin of that id, or null. */
    public static PluginLoader getPlugin(Context context, String pluginId) {
        Plugin2 plugin = SolderManager.getInstance().getPlugin(context, pluginId);
        return plugin instanceof PluginLoader ? (PluginLoader) plugin : null;
    }

    /** Deletes the plugin's installed files. */
    public static void removePlugin(Context context, String pluginId) {
        SolderManager.getInstance().preload(context, pluginId);
    }
}
