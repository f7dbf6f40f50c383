// Stand-in for the missing part of the ad SDK: VideoInfo, the video's settings as the ad's JSON gives them (a value holder).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoInfo {
    private int progress;
    private int type;
    private String resolution;
    private long size;
    private double duration;
    private String videoPath;
    private String videoId;
    private String coverUrl;
    private String videoName;
    private float scale;
    private int playable;
    private int preloadSize;
    private int cacheMode;
    private int priority;
    private double startPosition;
    private boolean seekable;
    private int bitrate;
    // How the video's sound is offered (0: no sound button); no parser sets it.
    private int voiceType;

    public org.json.JSONObject toJson() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("progress", progress).put("type", type).put("resolution", resolution).put("size", size)
                    .put("duration", duration).put("videoPath", videoPath).put("videoId", videoId)
                    .put("coverUrl", coverUrl).put("videoName", videoName).put("scale", scale)
                    .put("playable", playable).put("preloadSize", preloadSize).put("cacheMode", cacheMode)
                    .put("priority", priority).put("startPosition", startPosition);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    // Width and height read from the resolution ("<width>x<height>"); null when it gives none.
    public int[] getDimensions() {
        if (resolution == null) {
            return null;
        }
        String[] parts = resolution.split("\\D+");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }
    public long getWidth() {
        int[] d = getDimensions();
        return d == null ? 0L : d[0];
    }
    public long getHeight() {
        int[] d = getDimensions();
        return d == null ? 0L : d[1];
    }

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getResolution() { return resolution; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public double getDuration() { return duration; }
    public void setDuration(double duration) { this.duration = duration; }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public int getPlayable() { return playable; }
    public void setPlayable(int playable) { this.playable = playable; }
    public int getPreloadSize() { return preloadSize; }
    public void setPreloadSize(int preloadSize) { this.preloadSize = preloadSize; }
    public int getCacheMode() { return cacheMode; }
    public void setCacheMode(int cacheMode) { this.cacheMode = cacheMode; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public double getStartPosition() { return startPosition; }
    public void setStartPosition(double startPosition) { this.startPosition = startPosition; }
    public boolean isSeekable() { return seekable; }
    public void setSeekable(boolean seekable) { this.seekable = seekable; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public int getVoiceType() { return voiceType; }
}
