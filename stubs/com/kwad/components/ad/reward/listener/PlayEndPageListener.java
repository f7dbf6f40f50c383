// Stand-in for the play-end page listener of the Kuaishou ad SDK (com.kwad), which is not served:
// told, in order of priority, when the reward page shows its end page.
package com.kwad.components.ad.reward.listener;

public interface PlayEndPageListener {
    int getPriority();

    void onPlayEndPageShow();
}
