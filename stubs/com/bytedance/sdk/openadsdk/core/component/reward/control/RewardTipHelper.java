// Stand-in for the ad SDK's reward tip of the draw page (SDK internal, not in the tree): the tip over the page's video
// with the reward's countdown and skip texts; its view is not rebuilt, so it shows nothing.
package com.bytedance.sdk.openadsdk.core.component.reward.control;

public class RewardTipHelper {
    public static void update(boolean showCountdown, String tip, String skip, boolean canSkip, boolean rewardReached) {
    }

    public static void setVisible(boolean show) {
    }

    public static void setVideoUrl(String url) {
    }

    public static void setMuted(boolean mute) {
    }

    public static void setClickable(boolean enabled) {
    }
}
