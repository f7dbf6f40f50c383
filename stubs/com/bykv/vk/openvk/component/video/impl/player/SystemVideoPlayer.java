// Stand-in for the SDK's video engine player (not served; the engine is not rebuilt): a player with nothing loaded.
// It keeps what it is handed (listener, video, surface, mute, position) and plays nothing: a start is answered with
// an error through its listener, as an engine that can't open the video would.
package com.bykv.vk.openvk.component.video.impl.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import org.json.JSONObject;

public class SystemVideoPlayer implements IVideoPlayer {
    // The engine's states: idle, and released.
    public static final int STATE_IDLE = 0;
    public static final int STATE_RELEASED = 1;

    private final String tag;
    private int state = STATE_IDLE;
    private Listener listener;
    private VideoModel videoModel;
    private JSONObject config;
    private boolean muted;
    private boolean surfaceReady;
    private long position;
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;

    public SystemVideoPlayer(String tag) {
        this.tag = tag;
    }

    public int getState() {
        return state;
    }

    @Override
    public void start() {
        start(false, position, muted);
    }

    @Override
    public void start(boolean autoPlay, long position, boolean muted) {
        this.position = position;
        this.muted = muted;
        if (listener != null) {
            listener.onPlayerError(this, new VideoError(-1, 0, "no video engine"));
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void restart() {
        start(false, 0L, muted);
    }

    @Override
    public void release() {
        state = STATE_RELEASED;
        if (listener != null) {
            listener.onReleased(this);
        }
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return state == STATE_RELEASED;
    }

    @Override
    public boolean isEnded() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setVolume(float volume) {
        muted = volume <= 0f;
    }

    @Override
    public void holdLastFrame() {
    }

    @Override
    public long getMinPosition() {
        return 0L;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void setVideoModel(VideoModel model) {
        videoModel = model;
    }

    @Override
    public void setConfig(JSONObject config) {
        this.config = config;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setSurfaceReady(boolean ready) {
        surfaceReady = ready;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
    }
}
