// Stand-in for the missing part of the ad SDK: AdReportList, a plain holder with the members AdModel uses.
package com.bytedance.sdk.openadsdk.core.settings;

import java.util.List;

public class AdReportList {
    private String groupId;
    private List<AdImage> images;
    private List<com.bykv.vk.openvk.component.video.api.model.VideoModel> videos;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<AdImage> getImages() {
        return images;
    }

    public void setImages(List<AdImage> images) {
        this.images = images;
    }

    public List<com.bykv.vk.openvk.component.video.api.model.VideoModel> getVideos() {
        return videos;
    }

    public void setVideos(List<com.bykv.vk.openvk.component.video.api.model.VideoModel> videos) {
        this.videos = videos;
    }
}
