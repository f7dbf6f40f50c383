// Stand-in for the plugin host's load listener of the Kuaishou ad SDK (com.kwad), which is not
// served: what a caller hears of a plugin task.
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

public interface Listener<P extends Plugin2, R extends PluginTask<P>> {
    default void onStart(R task) {
    }

    default void onCanceled(R task) {
    }

    /** The plugin's file is being fetched. */
    default void onUpdateStart(R task) {
    }

    /** The plugin's file has been fetched. */
    default void onUpdateFinish(R task) {
    }

    /** The fetched file is being installed and loaded. */
    default void onLoadStart(R task) {
    }

    default void onLoadSuccess(R task, P plugin) {
    }

    default void onError(R task, PluginError error) {
    }

    final class Empty<P extends Plugin2, R extends PluginTask<P>> implements Listener<P, R> {
    }
}
