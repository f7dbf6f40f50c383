// Stand-in for the playable listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// when the reward page asks for its playable to show, with where the ask came from, and to close,
// and when the playable shows.
package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

public interface PlayableListener {
    void onShowPlayable(PlayableSource source, @Nullable PlayableResult result);

    void onClosePlayable();

    /** The playable now shows. */
    void onPlayableEvent();
}
