// Stand-in for the ad SDK's page of the reward page's draw (swipe) list (SDK internal, not in the tree): the page that
// plays one ad's video on the video engine, which is not rebuilt: it has no player, plays nothing and tells its
// listener nothing.
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.view.View;

import com.bykv.vk.openvk.component.video.api.controller.VideoController;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardDrawController;

public class DrawVideoItem {
    private boolean active;

    public VideoController getPlayer() {
        return null;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    // The page's place in the list.
    public int getPosition() {
        return 0;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPlaybackListener(RewardDrawController.PlaybackListener listener) {
    }

    public void setMuted(boolean muted) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void attachView(View container) {
    }
}
