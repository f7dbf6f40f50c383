// Stand-in for the ad SDK's ad of the reward page's draw (swipe) list (SDK internal, not in the tree): one ad of the
// list with its video request; its page and player are the video engine's, which is not rebuilt, so nothing loads or
// plays and no second of it is watched.
package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardStage;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;

public class DrawItem {
    private final AdModel adModel;
    private final VideoRequest videoModel;

    public DrawItem(TTBaseVideoActivity activity, AdModel adModel, String scene, boolean fullScreen, boolean first) {
        this.adModel = adModel;
        this.videoModel = adModel == null ? null : VideoInfoHolder.createPlayRequest(adModel);
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public VideoRequest getVideoModel() {
        return videoModel;
    }

    public int getWatchDuration() {
        return 0;
    }

    public void setElementParser(RewardStage.LayerParser parser) {
    }

    public void setMuted(boolean muted) {
    }

    public void load() {
    }

    public void release() {
    }
}
