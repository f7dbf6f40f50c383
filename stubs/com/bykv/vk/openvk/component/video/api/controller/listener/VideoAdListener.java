// Stand-in for the SDK's video player API (not served): what a video controller tells the ad of its play (progress,
// end, error, the controls' time-out).
package com.bykv.vk.openvk.component.video.api.controller.listener;

public interface VideoAdListener {
    void onControlsTimeout();

    void onPlayError(long playDuration, int percent);

    void onProgressUpdate(long current, long duration);

    void onComplete(long playDuration, int percent);
}
