// Stand-in for the play-end listener base of the Kuaishou ad SDK (com.kwad), which is not served:
// priority 0, nothing done at the video's end; listeners compare by priority.
package com.kwad.components.ad.reward.listener;

public abstract class PlayEndListenerAdapter implements PlayEndListener {
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public int compareTo(Object o) {
        return getPriority() - ((PlayEndListener) o).getPriority();
    }
}
