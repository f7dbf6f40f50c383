// Stand-in for the missing part of the ad SDK: VideoPlayInfo, one video play as the reports see it (when it started,
// its session id, the retry count, the video and its ad), and the Builder of what a player reports about it.
package com.bytedance.sdk.openadsdk.report;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.json.JSONArray;

import java.util.Map;

public class VideoPlayInfo {
    private final long startTime;
    private final String sessionId;
    private final int retryCount;
    private final VideoModel player;
    private final AdModel adModel;

    public VideoPlayInfo(long startTime, String sessionId, int retryCount, VideoModel player, AdModel adModel) {
        this.startTime = startTime;
        this.sessionId = sessionId;
        this.retryCount = retryCount;
        this.player = player;
        this.adModel = adModel;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public VideoModel getPlayer() {
        return player;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public static class Builder {
        private boolean isFinal;
        private boolean autoPlay;
        private boolean muted;
        private int count;
        private long currentPosition;
        private long duration;
        private long playTime;
        private int bufferCount;
        private int playerType;
        private int extraCode;
        private int extraMessage;
        private JSONArray events;
        private int endType;
        private int endReason;
        private Map<String, Object> detail;
        private int reason;
        private boolean stateChanged;
        private long startPosition;
        private boolean reportable;
        private boolean firstPlay;
        private int errorExtra;

        public void setCurrentPosition(long position) {
            currentPosition = position;
        }

        public void setTotalDuration(long duration) {
            this.duration = duration;
        }

        public void setRealPlayTime(long playTime) {
            this.playTime = playTime;
        }

        // A break is a stall of the play: its count and its reason.
        public void setBreakCount(int count) {
            bufferCount = count;
        }

        public void setBreakReason(int reason) {
            this.reason = reason;
        }

        public void setReportable(boolean reportable) {
            this.reportable = reportable;
        }

        public void setFirstPlay(boolean firstPlay) {
            this.firstPlay = firstPlay;
        }

        public void setErrorExtra(int extra) {
            errorExtra = extra;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        // The player's own position is the play's current position; the position counted for the ad is its play time.
        public void setPlayerPosition(long position) {
            currentPosition = position;
        }

        public void setAdjustedPosition(long position) {
            playTime = position;
        }

        public void setStartPosition(long position) {
            startPosition = position;
        }

        public void setStateChanged(boolean stateChanged) {
            this.stateChanged = stateChanged;
        }

        public void setPlaying(boolean playing) {
            autoPlay = playing;
        }

        public void setErrorType(int type) {
            extraCode = type;
        }

        public void setErrorCode(int code) {
            extraMessage = code;
        }

        public void setErrorDetails(JSONArray details) {
            events = details;
        }

        public void setExtra(Map<String, Object> extra) {
            detail = extra;
        }

        // The report's end type, the player's state as its end reason, and the sound as the mute switch.
        public void setReportType(int type) {
            endType = type;
        }

        public void setPlayerStatus(int status) {
            endReason = status;
        }

        public void setVolumeOn(int volumeOn) {
            muted = volumeOn == 0;
        }

        // The play's start state (first play or not, with sound or not): the reporter reads none.
        public void setPlayState(int state) {
        }

        public boolean isFinal() {
            return isFinal;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isMuted() {
            return muted;
        }

        public int getCount() {
            return count;
        }

        public long getCurrentPosition() {
            return currentPosition;
        }

        public long getDuration() {
            return duration;
        }

        public long getPlayTime() {
            return playTime;
        }

        public int getBufferCount() {
            return bufferCount;
        }

        public int getPlayerType() {
            return playerType;
        }

        // The player error's two codes (what and extra).
        public int getExtraCode() {
            return extraCode;
        }

        public int getExtraMessage() {
            return extraMessage;
        }

        public JSONArray getEvents() {
            return events;
        }

        public int getEndType() {
            return endType;
        }

        public int getEndReason() {
            return endReason;
        }

        public Map<String, Object> getDetail() {
            return detail;
        }

        public int getReason() {
            return reason;
        }
    }
}
