// Stand-in for the playable listener base of the Kuaishou ad SDK (com.kwad), which is not served:
// each event does nothing unless overridden.
package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

public abstract class PlayableListenerAdapter implements PlayableListener {
    @Override
    public void onShowPlayable(PlayableSource source, @Nullable PlayableResult result) {
    }

    @Override
    public void onClosePlayable() {
    }

    @Override
    public void onPlayableEvent() {
    }
}
