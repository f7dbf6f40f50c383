// Stand-in for the SDK's video player API (not served): the controller of one video play -- its player and render
// view, its positions and durations, its state, and the calls that prepare, play, pause, seek, loop and stop it.
package com.bykv.vk.openvk.component.video.api.controller;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.controller.listener.FullscreenListener;
import com.bykv.vk.openvk.component.video.api.controller.listener.VideoAdListener;
import com.bykv.vk.openvk.component.video.api.controller.listener.VideoStateListener;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.util.Map;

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

    boolean prepareVideo(VideoModel videoModel);

    void setVideoModel(VideoModel videoModel);

    void setExtraInfo(Map<String, Object> extraInfo);

    boolean isReady();

    boolean isPlaying();

    boolean isAutoResume();

    void setAutoPlay(boolean autoPlay);

    void setSoundEnabled(boolean enabled);

    void resume();

    void pause();

    void pauseCurrent();

    void stopWithParams(Map<String, Object> params);

    void seekToPosition(long position);

    void replay();

    boolean hasReplayed();

    boolean canLoopAgain();

    void stop();

    void stopAndRelease(boolean clearScreen, int errorCode);

    void release();

    int getProgressPercent();

    int getVideoPosition();

    int getPlayState();

    boolean isLoopPlayAllowed();

    long getMediaDuration();

    void reportPlayEvent(int referer);

    void setStatusListener(FullscreenListener listener);

    void setMediaListener(VideoAdListener listener);

    void setVideoStateListener(VideoStateListener listener);
}
