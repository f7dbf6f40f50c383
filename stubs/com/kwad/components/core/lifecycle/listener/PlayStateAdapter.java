// Stand-in for the play state listener base of the Kuaishou ad SDK (com.kwad), which is not served:
// each event does nothing unless overridden.
package com.kwad.components.core.lifecycle.listener;

import com.kwad.components.core.proxy.PlayEvent;

public abstract class PlayStateAdapter implements PlayStateListener {
    @Override
    public void onResumed(PlayEvent event) {
    }

    @Override
    public void onPaused(PlayEvent event) {
    }
}
