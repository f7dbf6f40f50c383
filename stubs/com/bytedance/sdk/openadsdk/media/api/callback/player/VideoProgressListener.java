// Stand-in for the ad SDK's video countdown listener (not served): the seconds left of a capped video.
package com.bytedance.sdk.openadsdk.media.api.callback.player;

public interface VideoProgressListener {
    void onCountdown(int seconds);
}
