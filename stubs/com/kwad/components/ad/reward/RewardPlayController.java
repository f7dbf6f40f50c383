// Stand-in for the reward page's video player control of the Kuaishou ad SDK (com.kwad), which is
// not served: the video engine is not rebuilt, so nothing plays; it keeps the time played.
package com.kwad.components.ad.reward;

import com.kwad.components.core.video.MediaProgressListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardPlayController {
    private final List<MediaProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private long playDuration;

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    public void skipToEnd() {
    }

    public void addProgressListener(MediaProgressListener listener) {
        progressListeners.add(listener);
    }

    public void removeProgressListener(MediaProgressListener listener) {
        progressListeners.remove(listener);
    }

    /** The page's interactive task is done; nothing plays, so nothing changes. */
    public void markInteractSuccess() {
    }

    /** The time played, in milliseconds. */
    public long getPlayDuration() {
        return playDuration;
    }
}
