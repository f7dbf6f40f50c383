// Stand-in for the missing part of the ad SDK: VideoModel, a plain holder with the members AdModel uses.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoModel {
    private String coverUrl;
    private String videoUrl;
    private double duration;
    private String resolution;
    private String cacheKey;
    private String cacheDir;
    private boolean cacheWholeFile;
    private int customPreloadSize;
    private int preloadSize;
    private long fileSize;
    private boolean enabled;
    private int cacheHit;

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

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public boolean isCacheWholeFile() {
        return cacheWholeFile;
    }

    public int getCustomPreloadSize() {
        return customPreloadSize;
    }

    public int getPreloadSize() {
        return preloadSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCacheHit(int cacheHit) {
        this.cacheHit = cacheHit;
    }
}
