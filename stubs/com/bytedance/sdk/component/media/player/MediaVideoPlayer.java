// Stand-in for the SDK's media engine player (not served; the engine is not rebuilt): a player with nothing loaded,
// as the system player stand-in.
package com.bytedance.sdk.component.media.player;

import android.content.Context;

import com.bykv.vk.openvk.component.video.impl.player.SystemVideoPlayer;

public class MediaVideoPlayer extends SystemVideoPlayer {
    public MediaVideoPlayer(Context context, String tag) {
        super(tag);
    }
}
