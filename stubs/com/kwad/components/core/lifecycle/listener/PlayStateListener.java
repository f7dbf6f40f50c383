// Stand-in for the page's play state listener of the Kuaishou ad SDK (com.kwad), which is not served:
// told when the page's play pauses, as a dialog or another app covers it, and resumes.
package com.kwad.components.core.lifecycle.listener;

import com.kwad.components.core.proxy.PlayEvent;

public interface PlayStateListener {
    void onResumed(PlayEvent event);

    void onPaused(PlayEvent event);
}
