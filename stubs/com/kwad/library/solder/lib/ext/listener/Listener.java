// Stand-in for the plugin host's load listener of the Kuaishou ad SDK (com.kwad), which is not
// served: what a caller of the host's API hears of a plugin task, each step of it.
package com.kwad.library.solder.lib.ext.listener;

import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

@SuppressWarnings("rawtypes")
public abstract class Listener<R extends PluginTask, P extends Plugin2> {
    public void onStart(R task) {
    }

    public void onUpdateStart(R task) {
    }

    public void onUpdateFinish(R task) {
    }

    public void onLoadStart(R task) {
    }

    public void onCanceled(R task) {
    }

    public void onLoadSuccess(R task, P plugin) {
    }

    public void onFail(R task, PluginError error) {
    }
}
