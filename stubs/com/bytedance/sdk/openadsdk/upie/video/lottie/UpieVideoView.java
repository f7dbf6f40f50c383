// Stand-in for the SDK's animated (Lottie) video view (not served; the renderer is not rebuilt): a texture view that
// a video renders into.
package com.bytedance.sdk.openadsdk.upie.video.lottie;

import android.content.Context;
import android.view.TextureView;

import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

public class UpieVideoView extends TextureView implements RenderView {
    public UpieVideoView(Context context) {
        super(context);
    }
}
