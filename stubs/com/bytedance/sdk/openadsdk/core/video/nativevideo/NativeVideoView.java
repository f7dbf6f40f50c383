// Stand-in for the missing part of the ad SDK: NativeVideoView, the view that an ad's video plays in (the renderer is
// not rebuilt): it holds no render view, so it is never ready to draw; its sound switch is kept.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.controller.VideoHost;
import com.bykv.vk.openvk.component.video.api.event.EventSource;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

public class NativeVideoView extends FrameLayout implements VideoHost, EventSource {
    private boolean audioEnabled = true;

    public NativeVideoView(Context context) {
        super(context);
    }

    public boolean isRenderReady() {
        return getRenderView() != null;
    }

    public RenderView getRenderView() {
        return null;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }
}
