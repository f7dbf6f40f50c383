// Stand-in for the missing part of the ad SDK: NativeVideoView, the view that an ad's video plays in, with its controls
// (the renderer is not rebuilt): it holds no render view, so it is never ready to draw, and it draws no controls, so
// each control call keeps nothing; it goes into and out of its container, and its sound switch is kept.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.controller.IControlCallback;
import com.bykv.vk.openvk.component.video.api.controller.IControlView;
import com.bykv.vk.openvk.component.video.api.controller.VideoHost;
import com.bykv.vk.openvk.component.video.api.event.EventSource;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class NativeVideoView extends FrameLayout implements VideoHost, EventSource, IControlView {
    private boolean audioEnabled = true;
    private IControlCallback callback;

    public NativeVideoView(Context context, LayoutVideoPlayLayoutForLive layout, boolean live, EnumSet<Flag> flags,
                           AdModel adModel, NativeVideoController controller, ExpressTouchListener touchListener) {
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

    public void setCallback(IControlCallback callback) {
        this.callback = callback;
    }

    public void setPlayerVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void attachTo(ViewGroup container) {
        if (container != null && getParent() == null) {
            container.addView(this);
        }
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    // The controls, the cover, the tips and the end card are drawn by the renderer, which is not rebuilt.
    public void showPlaceholder() {
    }

    public void hidePlaceholder() {
    }

    public void setPlayIcon(boolean show, boolean animate) {
    }

    public void resetCover() {
    }

    public void resetUi() {
    }

    public void refreshControls() {
    }

    public void setControlsVisible(boolean visible, boolean animate) {
    }

    public void toggleControls(boolean animate, boolean show, boolean byUser) {
    }

    public void setToolbarVisible(boolean visible) {
    }

    public void hideBottomBar() {
    }

    public void setLoadingVisibility(int visibility) {
    }

    public void setProgress(long position, long duration) {
    }

    public void setProgressPercent(int percent) {
    }

    public void setSeekPosition(long position) {
    }

    public void setVideoSize(long width, long height) {
    }

    public void setCompleted(boolean completed) {
    }

    public void enterFullscreen(ViewGroup container) {
    }

    public void exitFullscreen(ViewGroup container) {
    }

    public void showReplay() {
    }

    public void showEndCard(AdModel adModel, WeakReference<Context> context, boolean animate) {
    }

    // No tip view: none is shown.
    public boolean showNetworkTip(int type, VideoInfo videoInfo, boolean pause) {
        return false;
    }

    public void hideNetworkTip() {
    }

    public void hideErrorTip() {
    }

    // Whether a seek to this point starts the video over: with no controls, never.
    public boolean shouldReset(int percent) {
        return false;
    }
}
