// Stand-in for the SDK's video player API (not served): the extra video an ad may carry (a stream looped a number of
// times), kept with the ad and written back into its JSON.
package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoExtraInfo {
    private String videoId;
    private int streamType;
    private long size;
    private long updateTime;
    private String videoName;
    private double duration;
    private double startPosition;
    private int loopCount;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(double startPosition) {
        this.startPosition = startPosition;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("video_id", videoId).put("stream_type", streamType).put("size", size)
                .put("update_time", updateTime).put("video_name", videoName).put("duration", duration)
                .put("start_position", startPosition).put("loop_count", loopCount);
    }
}
