// Stand-in for the live-stream SDK's player (not served; the live engine is not rebuilt): a player with nothing
// loaded, as the system player stand-in.
package com.bytedance.sdk.component.media.live;

import android.content.Context;

import com.bykv.vk.openvk.component.video.impl.player.SystemVideoPlayer;

import org.json.JSONObject;

public class LiveVideoPlayer extends SystemVideoPlayer {
    public LiveVideoPlayer(Context context, boolean supported, long roomId, JSONObject config, Object extra) {
        super(String.valueOf(roomId));
    }
}
