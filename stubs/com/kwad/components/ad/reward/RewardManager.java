// Stand-in for the reward page manager of the Kuaishou ad SDK (com.kwad), which is not served: it
// hands the page's asks to show and close its playable on to the playable's listeners; the ad
// service's page flow is not rebuilt, so no next ad follows the page.
package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.PlayableListener;
import com.kwad.components.core.playable.PlayableSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();
    private final List<PlayableListener> playableListeners = new CopyOnWriteArrayList<>();

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public void addPlayableListener(PlayableListener listener) {
        playableListeners.add(listener);
    }

    public void removePlayableListener(PlayableListener listener) {
        playableListeners.remove(listener);
    }

    /** Asks for the playable to show, from the given source. */
    public void requestShowPlayable(PlayableSource source) {
        for (PlayableListener listener : playableListeners) {
            listener.onShowPlayable(source, null);
        }
    }

    public void closePlayable() {
        for (PlayableListener listener : playableListeners) {
            listener.onClosePlayable();
        }
    }

    /** The playable showed: its listeners are told. */
    public void notifyPlayableShown(PlayableSource source) {
        for (PlayableListener listener : playableListeners) {
            listener.onPlayableEvent();
        }
    }

    /** The page's video ended and the page is about to close. */
    public static void onPlayFinished(RewardPresenterContext context) {
    }
}
