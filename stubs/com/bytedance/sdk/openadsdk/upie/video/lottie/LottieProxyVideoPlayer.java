// Stand-in for the SDK's animated (Lottie) video player over another engine player (not served; the renderer is not
// rebuilt): a player with nothing loaded, as the system player stand-in.
package com.bytedance.sdk.openadsdk.upie.video.lottie;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.impl.player.SystemVideoPlayer;

import org.json.JSONObject;

public class LottieProxyVideoPlayer extends SystemVideoPlayer {
    public LottieProxyVideoPlayer(IVideoPlayer base, JSONObject config, RenderView view) {
        super("");
    }
}
