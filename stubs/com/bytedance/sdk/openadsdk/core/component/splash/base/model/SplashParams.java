// Stand-in for the ad SDK's splash load parameters (SDK internal, not served): what the splash controller hands a
// load strategy: the ad, whether it is a preload, the slot, the image's material and size, the video, and the
// download response and extra info the ad came with.
package com.bytedance.sdk.openadsdk.core.component.splash.base.model;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.upload.BaseRewardPage;

public class SplashParams {
    private AdModel adModel;
    private boolean preload;
    private int slotId;
    private BaseRewardPage uploadInfo;
    private int width;
    private int height;
    private VideoInfo videoModel;
    private boolean video;
    private DownloadResponse downloadResponse;
    private AdExtraInfo extra;

    public AdModel getAdModel() {
        return adModel;
    }

    public boolean getSplashType() {
        return preload;
    }

    public int getSlotId() {
        return slotId;
    }

    public BaseRewardPage getUploadInfo() {
        return uploadInfo;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public VideoInfo getVideoModel() {
        return videoModel;
    }

    public boolean isVideo() {
        return video;
    }

    public DownloadResponse getDownloadResponse() {
        return downloadResponse;
    }

    public AdExtraInfo getExtra() {
        return extra;
    }
}
