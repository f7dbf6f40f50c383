// Stand-in for the play-end listener of the Kuaishou ad SDK (com.kwad), which is not served: told,
// in order of priority, when the reward page's video ends and when the page shows its end page.
package com.kwad.components.ad.reward.listener;

public interface PlayEndListener extends Comparable {
    int getPriority();

    void onPlayEnd();

    default void onPlayEndPageShow() {
    }
}
