// Stand-in for the SDK's video player API (not served): what a player or the preloader is asked to load, with the cache
// directory, the video's main and alternative info and the player's type and mode.
package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONObject;

public class VideoRequest {
    private String cacheDir;
    private final VideoInfo videoInfo;
    private final VideoInfo secondaryInfo;
    private final int playerType;
    private final int playerMode;
    private JSONObject playerConfig;
    private boolean autoPlay;

    public VideoRequest(String cacheDir, VideoInfo videoInfo, VideoInfo secondaryInfo, int playerType, int playerMode) {
        this.cacheDir = cacheDir;
        this.videoInfo = videoInfo;
        this.secondaryInfo = secondaryInfo;
        this.playerType = playerType;
        this.playerMode = playerMode;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getDownloadDir() {
        return cacheDir;
    }

    public void setDownloadDir(String dir) {
        cacheDir = dir;
    }

    // The video is kept under its name and fetched from its path.
    public String getFileName() {
        return videoInfo == null ? null : videoInfo.getVideoName();
    }

    public String getUrl() {
        return videoInfo == null ? null : videoInfo.getVideoPath();
    }

    public void setPlayerConfig(JSONObject playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
