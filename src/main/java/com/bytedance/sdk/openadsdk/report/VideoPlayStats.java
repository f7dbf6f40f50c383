/*
 * Aggregates one playback session's figures (total and played duration, play and pause counts,
 * buffering time, start time and an error code), filled by separate setters and written as seven
 * keys in appendTo. Unlike the VideoInfo-based classes, it carries no VideoInfo, so no common
 * video fields are added. Values are written as set, with no cross-checks such as played time
 * against total duration.
 */
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class VideoPlayStats implements StatsItem {

    private long totalDuration;
    private long startTime;
    private int playCount;
    private int pauseCount;
    private long bufferTime;

    private long playedTime;
    /**
     * Defaults to 0 when setErrorCode is never called, so a report without an error carries 0
     * here.
     */
    private int errorCode;

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 151), totalDuration);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 252), playedTime);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 154), playCount);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 198), pauseCount);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 136), bufferTime);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), startTime);
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 209), errorCode);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public void setBufferTime(long bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
