// Stand-in for the missing part of the ad SDK: VideoInfo, with the members the tree's files use.
package com.bykv.vk.openvk.component.video.api.model;

public interface VideoInfo {
    default org.json.JSONObject toJson() {
        return null;
    }
    default long getWidth() {
        return 0L;
    }
    default long getHeight() {
        return 0L;
    }
    default long getDuration() {
        return 0L;
    }
}
