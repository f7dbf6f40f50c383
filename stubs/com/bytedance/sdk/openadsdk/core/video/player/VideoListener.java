// Stand-in for the ad SDK's video listener of the reward page (not in the tree), in the form that the page's
// countdown stage implements: what the page's player, bar and touch handlers ask of and tell the playing video.
package com.bytedance.sdk.openadsdk.core.video.player;

import java.util.Map;

public interface VideoListener {
    void onPrepared();

    long getPlayedTime();

    void onCountdownDisabled();

    int getPlayerState();

    void onVideoStarted();

    boolean isEndCardShown();

    void onVideoEnd();

    Map<String, Object> getTrackingParams();

    void onVideoPause();

    boolean handleEndCard();

    boolean isVideoReady();

    void onProgress(long currentTime, long totalTime);
}
