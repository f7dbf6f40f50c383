// Stand-in for the reward page manager of the Kuaishou ad SDK (com.kwad), which is not served: the
// ad service's page flow is not rebuilt, so no playable opens to close and no next ad follows.
package com.kwad.components.ad.reward;

import com.kwad.components.core.playable.PlayableSource;

public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public void closePlayable() {
    }

    /** The page's video ended and the page is about to close. */
    public static void onPlayFinished(RewardPresenterContext context) {
    }

    /** Asks for the playable to show, from the given source; no playable runs here. */
    public void requestShowPlayable(PlayableSource source) {
    }
}
