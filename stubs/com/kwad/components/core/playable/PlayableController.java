// Stand-in for the playable ad controller of the Kuaishou ad SDK (com.kwad), which is not served:
// it keeps the listeners of the playable's state; no playable runs here, so none is told.
package com.kwad.components.core.playable;

import com.kwad.components.core.webview.jshandler.PlayableStateReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayableController {
    private final List<PlayableStateReporter.Listener> stateListeners = new CopyOnWriteArrayList<>();

    public void addStateListener(PlayableStateReporter.Listener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(PlayableStateReporter.Listener listener) {
        stateListeners.remove(listener);
    }
}
