/*
 * Shared base for video-related stats items. It holds an optional VideoInfo set by callers, and
 * appendCommonFields copies that VideoInfo's width, height and duration, plus two values read from
 * its toJson() output, into a report object. VideoErrorStats and VideoLoadStats call it last in
 * their appendTo.
 */
package com.bytedance.sdk.openadsdk.report;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public abstract class BaseVideoStats implements StatsItem {
    private VideoInfo videoInfo;

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void appendCommonFields(JSONObject json) {
        try {
            if (videoInfo == null || json == null) return;
            // Read once and reused for both lookups. A missing int key yields 0, and a missing
            // object yields null, which makes put drop that key; a failure here still leaves the
            // three puts above in json.
            JSONObject video_play_config_rit = videoInfo.toJson();
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 149), videoInfo.getWidth());
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 3), videoInfo.getHeight());
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 103), videoInfo.getDuration());
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 209),
                    video_play_config_rit.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 26)));
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 187),
                    video_play_config_rit.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 234)));
        } catch (Exception e) {
            // common video fields are optional; failures are ignored
        }
    }
}
