// Stand-in for the ad SDK's play timer listener (not served): the steps of a video play that an ad's timer reports.
package com.bytedance.sdk.openadsdk.media.api.callback.timer;

public interface PlayTimerListener {
    void onStart();

    void onPause(long playTime);

    void onResume(long playTime);

    void onBreak(long playTime);

    void onComplete();

    void onError(long playTime, int errorCode, int errorExtra);

    void onDirectPlay();

    void onVideoEvent(int what, int extra);

    String getPlayableUrl();
}
