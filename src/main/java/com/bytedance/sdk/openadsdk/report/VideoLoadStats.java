/*
 * Reports a video load for a source URL and duration fixed at construction. appendTo writes those
 * two values, then one long taken from the VideoInfo's toJson() output when a VideoInfo is set,
 * then the common fields from BaseVideoStats.
 */
package com.bytedance.sdk.openadsdk.report;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class VideoLoadStats extends BaseVideoStats {

    private String sourceUrl;
    private long duration;

    public VideoLoadStats(String url, long duration) {
        this.sourceUrl = url;
        this.duration = duration;
    }

    @Override
    public void appendTo(JSONObject json) {
        if (json == null) return;
        try {
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 226), sourceUrl);
            json.put(OO.oo0oOoOO(new byte[]{}, 167), duration);
            // Without a VideoInfo, only the two constructor values are written, since
            // appendCommonFields also returns early on null.
            VideoInfo videoInfo = getVideoInfo();
            if (videoInfo != null) {
                // toJson is called here and again inside appendCommonFields; a missing key makes
                // optLong yield 0.
                JSONObject video_play_config_rit = videoInfo.toJson();
                json.put(OO.oo0oOoOO(new byte[]{}, 89),
                        video_play_config_rit.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 92)));
            }
            appendCommonFields(json);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

}
