// Stand-in for the SDK's animated (Lottie) video player (not served; the renderer is not rebuilt): a player with
// nothing loaded, as the system player stand-in.
package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.impl.player.SystemVideoPlayer;

import org.json.JSONObject;

public class LottieVideoPlayer extends SystemVideoPlayer {
    public LottieVideoPlayer(RenderView view, JSONObject config, SystemVideoPlayer base, VideoModel model) {
        super("");
    }
}
