// Stand-in for the SDK's video player API (not served): an engine's player, drawn on a surface holder or texture.
package com.bykv.vk.openvk.component.video.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import org.json.JSONObject;

public interface IVideoPlayer {
    void start();

    void start(boolean autoPlay, long position, boolean muted);

    void pause();

    void resume();

    void restart();

    void release();

    void seekTo(long position);

    void setMute(boolean mute);

    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    boolean isStopped();

    boolean isEnded();

    boolean isMuted();

    void setVolume(float volume);

    // Keeps the last frame on screen when the play ends.
    void holdLastFrame();

    long getMinPosition();

    long getDuration();

    int getCurrentPosition();

    void setVideoModel(VideoModel model);

    void setConfig(JSONObject config);

    void setListener(Listener listener);

    void setSurfaceReady(boolean ready);

    SurfaceHolder getSurfaceHolder();

    void setSurfaceHolder(SurfaceHolder holder);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture texture);

    // What a player tells its controller of the play.
    interface Listener {
        void onReleased(IVideoPlayer source);

        void onStarted(IVideoPlayer source);

        void onCompletion(IVideoPlayer source);

        void onBufferingProgress(IVideoPlayer source, int percent);

        void onPrepared(IVideoPlayer source, long duration);

        void onPlayerError(IVideoPlayer source, VideoError error);

        void onPlayStateChanged(IVideoPlayer source, boolean state);

        void onVideoSizeChanged(IVideoPlayer source, int width, int height);

        void onRenderStart(IVideoPlayer source, int what, int extra, int time);

        void onBuffering(IVideoPlayer source, int what);

        void onProgress(IVideoPlayer source, long current, long duration);

        void onLogEvent(IVideoPlayer source, JSONObject json, String extra);
    }
}
