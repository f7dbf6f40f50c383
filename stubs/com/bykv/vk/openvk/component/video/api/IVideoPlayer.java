// Stand-in for the SDK's video player API (not served): an engine's player, drawn on a surface holder or texture.
package com.bykv.vk.openvk.component.video.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface IVideoPlayer {
    void start();

    void seekTo(long position);

    void setMute(boolean mute);

    long getDuration();

    long getCurrentPosition();

    void setSurfaceReady(boolean ready);

    SurfaceHolder getSurfaceHolder();

    void setSurfaceHolder(SurfaceHolder holder);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture texture);
}
