// Stand-in for the play state listener of the Kuaishou ad SDK's video view (com.kwad), which is not served.
package com.kwad.components.core.video.listener;

public interface PlayStateListener {
    void onStart();
}
