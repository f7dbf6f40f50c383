// Stand-in for the ad SDK's express view listener (SDK internal, not served): what an express template view asks of
// and tells its host about its video, its render, touches and volume.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface ExpressClickListener {
    int getPlayProgress();

    int getVideoPosition();

    long getVideoDuration();

    long getActualPlayDuration();

    void onVideoStart();

    void onVideoPlayed();

    void onVideoError();

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoEnd();

    void onVideoRelease();

    void seekTo(int position);

    void handleVideoCommand(int what);

    void setPauseFromExpressView(boolean pause);

    void onError(int code, String msg);

    void onRenderFinished(BaseComponentView<View> rootView);

    void onTouchEvent(float x, float y, float rawX, float rawY, int diff);

    void onVolumeChanged(float volume);
}
