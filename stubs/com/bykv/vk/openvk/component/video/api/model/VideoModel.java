// Stand-in for the missing part of the ad SDK: VideoModel, a plain holder with the members AdModel uses.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoModel {
    private String coverUrl;
    private String videoUrl;
    private double duration;
    private String resolution;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
