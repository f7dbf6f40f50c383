// Stand-in for the plugin host's listener relay of the Kuaishou ad SDK (com.kwad), which is not
// served: hands each event on to the caller's listener, or to the fallback where there is none.
package com.kwad.library.solder.lib;

import com.kwad.library.solder.lib.ext.Listener;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

class ListenerAdapter<P extends Plugin2, R extends PluginTask<P>> implements Listener<P, R> {
    private final Listener<P, R> target;

    ListenerAdapter(Listener<P, R> listener, Listener<P, R> fallback) {
        target = listener != null ? listener : fallback;
    }

    @Override
    public void onStart(R task) {
        target.onStart(task);
    }

    @Override
    public void onCanceled(R task) {
        target.onCanceled(task);
    }

    @Override
    public void onUpdateStart(R task) {
        target.onUpdateStart(task);
    }

    @Override
    public void onUpdateFinish(R task) {
        target.onUpdateFinish(task);
    }

    @Override
    public void onLoadStart(R task) {
        target.onLoadStart(task);
    }

    @Override
    public void onLoadSuccess(R task, P plugin) {
        target.onLoadSuccess(task, plugin);
    }

    @Override
    public void onError(R task, PluginError error) {
        target.onError(task, error);
    }
}
