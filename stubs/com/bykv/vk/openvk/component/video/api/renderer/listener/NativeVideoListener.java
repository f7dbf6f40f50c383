// Stand-in for the SDK's video player API (not served): what a native video view tells its ad of the play.
package com.bykv.vk.openvk.component.video.api.renderer.listener;

public interface NativeVideoListener {
    void onVideoPlay();

    void onVideoPause();

    void onResume();

    void onVideoComplete();

    void onProgressChanged(int scene, int percent);

    void onPlayProgress(long duration, long position);
}
