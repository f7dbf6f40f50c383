// Stand-in for the SDK's video player API (not served): a video and what a player or the preloader is asked to load --
// the ad's video (cover, URL, duration, resolution), the cache directory, the video's main and alternative info, the
// player's type and mode, the extras that the caller attaches and the report values gathered on the way.
package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class VideoModel {
    private String coverUrl;
    private String videoUrl;
    private double duration;
    private String resolution;
    private String cacheDir;
    private VideoInfo videoInfo;
    private VideoInfo secondaryInfo;
    private int playerType;
    private int playerMode;
    private JSONObject playerConfig;
    private boolean autoPlay;
    private boolean cacheWholeFile;
    private int customPreloadSize;
    private int serverPreloadSize;
    private boolean enabled;
    private boolean backup;
    private int cacheHit;
    private int loadState;
    private String fileHash;
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    private int index;
    private long startPosition;
    private boolean playable;
    private String rit;
    private String codeId;
    private String rawJson;
    private int source;
    private int viewWidth;
    private int viewHeight;
    private final VideoStats stats = new VideoStats();
    private final Map<String, Object> extras = new HashMap<>();
    private final JSONObject reportJson = new JSONObject();

    public VideoModel() {
    }

    protected VideoModel(String cacheDir, VideoInfo videoInfo, VideoInfo secondaryInfo, int playerType, int playerMode) {
        this.cacheDir = cacheDir;
        this.videoInfo = videoInfo;
        this.secondaryInfo = secondaryInfo;
        this.playerType = playerType;
        this.playerMode = playerMode;
    }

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

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoInfo getBackupVideoInfo() {
        return secondaryInfo;
    }

    // Whether the alternative video is the one played.
    public boolean isBackup() {
        return backup;
    }

    public String getDownloadDir() {
        return cacheDir;
    }

    public void setDownloadDir(String dir) {
        cacheDir = dir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    // The video is kept under its name and fetched from its path.
    public String getFileName() {
        return videoInfo == null ? null : videoInfo.getVideoName();
    }

    public String getCacheKey() {
        return getFileName();
    }

    public String getUrl() {
        return videoInfo == null ? null : videoInfo.getVideoPath();
    }

    public String getVideoId() {
        return videoInfo == null ? null : videoInfo.getVideoId();
    }

    public long getWidth() {
        return videoInfo == null ? 0 : videoInfo.getWidth();
    }

    public long getHeight() {
        return videoInfo == null ? 0 : videoInfo.getHeight();
    }

    public int getPreloadSize() {
        return videoInfo == null ? 0 : videoInfo.getPreloadSize();
    }

    public long getFileSize() {
        return videoInfo == null ? 0 : videoInfo.getSize();
    }

    public int getCacheMode() {
        return videoInfo == null ? 0 : videoInfo.getCacheMode();
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerConfig(JSONObject playerConfig) {
        this.playerConfig = playerConfig;
    }

    public JSONObject getPlayerConfig() {
        return playerConfig;
    }

    // Where the play starts (ms): the position to seek to first.
    public long getStartPosition() {
        return startPosition;
    }

    public void setSeekTime(long startPosition) {
        this.startPosition = startPosition;
    }

    // The request's own mute switch: no caller sets one.
    public boolean isMute() {
        return false;
    }

    // Whether the video plays without the audio focus: no caller asks for it.
    public boolean isPlayWithoutFocus() {
        return false;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    // The ad's slot (rit and code id), its JSON, and the play's source, which go with the play's reports.
    public void setRit(String rit) {
        this.rit = rit;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public void setSource(int source) {
        this.source = source;
    }

    // The size of the view that the video plays in.
    public void setWidth(int width) {
        viewWidth = width;
    }

    public void setHeight(int height) {
        viewHeight = height;
    }

    public VideoStats getStats() {
        return stats;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isCacheWholeFile() {
        return cacheWholeFile;
    }

    public int getCustomPreloadSize() {
        return customPreloadSize;
    }

    public int getServerPreloadSize() {
        return serverPreloadSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCacheHit(int cacheHit) {
        this.cacheHit = cacheHit;
    }

    public int getLoadState() {
        return loadState;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    // The values that the preload's report gathers.
    public JSONObject getReportJson() {
        return reportJson;
    }

    // The video's place in the ad's list of videos (-1: none).
    public void setIndex(int index) {
        this.index = index;
    }
}
