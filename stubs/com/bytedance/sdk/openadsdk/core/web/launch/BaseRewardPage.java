// Stand-in for the ad SDK's in-place video step of a click (SDK internal, not served): a click on a video ad whose
// player is playing without error stays on the video (the player takes the click) instead of opening the page.
package com.bytedance.sdk.openadsdk.core.web.launch;

import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;

import java.util.Map;

public class BaseRewardPage {
    private final VideoListener player;

    public BaseRewardPage(VideoListener player) {
        this.player = player;
    }

    public boolean playVideo(Map<String, Object> params) {
        return player.isVideoReady() && player.getPlayerState() == 1;
    }
}
