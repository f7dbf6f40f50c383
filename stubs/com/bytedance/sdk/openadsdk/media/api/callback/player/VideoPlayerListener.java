// Stand-in for the ad SDK's video ad listener (not served): what the host is told of a native ad's video.
package com.bytedance.sdk.openadsdk.media.api.callback.player;

import com.bytedance.sdk.openadsdk.api.model.result.AdUnitInfo;

public interface VideoPlayerListener {
    void onVideoLoad(AdUnitInfo ad);

    void onVideoPlay(AdUnitInfo ad);

    void onVideoPause(AdUnitInfo ad);

    void onResume(AdUnitInfo ad);

    void onVideoComplete(AdUnitInfo ad);

    void onProgressChanged(int scene, int percent);

    void onPlayProgress(long duration, long position);
}
