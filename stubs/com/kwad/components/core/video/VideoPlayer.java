// Stand-in for the video player of the Kuaishou ad SDK (com.kwad), which is not served: it plays
// the url in Android's VideoView and keeps the player's state.
package com.kwad.components.core.video;

import android.widget.VideoView;

public final class VideoPlayer {
    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int COMPLETED = 3;

    private final VideoView videoView;
    private final String url;
    private int state = IDLE;

    VideoPlayer(VideoView videoView, String url) {
        this.videoView = videoView;
        this.url = url;
        videoView.setOnCompletionListener(player -> state = COMPLETED);
    }

    public boolean isIdle() {
        return state == IDLE;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isCompleted() {
        return state == COMPLETED;
    }

    public void start() {
        if (state == IDLE) {
            videoView.setVideoPath(url);
        }
        videoView.start();
        state = PLAYING;
    }

    public void pause() {
        if (state == PLAYING) {
            videoView.pause();
            state = PAUSED;
        }
    }

    public void restart() {
        if (state == COMPLETED) {
            videoView.seekTo(0);
        }
        videoView.start();
        state = PLAYING;
    }

    public void release() {
        videoView.stopPlayback();
        state = IDLE;
    }
}
