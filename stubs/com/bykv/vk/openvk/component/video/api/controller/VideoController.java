// Stand-in for the SDK's video player API (not served): the controller of one video play -- its player and render
// view, its positions and durations, and its state.
package com.bykv.vk.openvk.component.video.api.controller;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;

public interface VideoController {
    IVideoPlayer getPlayer();

    VideoHost getRenderView();

    long getPosition();

    void setPosition(long position);

    long getDuration();

    long getPlayerPosition();

    long getStartPosition();

    void setBufferedDuration(long bufferedDuration);

    void setPlayPosition(long playPosition);

    boolean isUserPaused();

    boolean isReleased();

    boolean isAutoPlaying();

    boolean isPlayCompleted();

    boolean isPrepared();

    boolean isMuted();

    boolean isSkipped();

    boolean isPreloadIgnored();

    void setAudioEnabled(boolean enabled);

    void setCompleted(boolean completed);

    void setMuted(boolean muted);
}
