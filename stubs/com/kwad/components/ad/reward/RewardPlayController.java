// Stand-in for the reward page's video player control of the Kuaishou ad SDK (com.kwad), which is
// not served: the video engine is not rebuilt, so nothing plays; it keeps the time played.
package com.kwad.components.ad.reward;

public class RewardPlayController {
    private long playDuration;

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    public void skipToEnd() {
    }

    /** The time played, in milliseconds. */
    public long getPlayDuration() {
        return playDuration;
    }
}
