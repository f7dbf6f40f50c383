// Stand-in for the missing part of the ad SDK: NativeVideoTsView, the view that plays a native ad's video with its
// cover and controls (the video engine and renderer are not rebuilt: nothing plays, so no listener hears of a play).
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.controller.VideoStatusListener;
import com.bykv.vk.openvk.component.video.api.renderer.listener.NativeVideoListener;
import com.bykv.vk.openvk.component.video.api.renderer.listener.NativeVideoLoadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class NativeVideoTsView extends FrameLayout {
    protected final AdModel adModel;
    private boolean autoPlay;
    private boolean quiet;
    private VideoStatusListener statusListener;
    private OnAdClickListener adClickListener;
    private ControllerStatusListener controllerStatusListener;
    private NativeVideoLoadListener loadListener;
    private NativeVideoListener interactionListener;

    public NativeVideoTsView(Context context, AdModel adModel, boolean isDraw, boolean isFullScreen, String tag,
                             boolean isInList, boolean isLive) {
        super(context);
        this.adModel = adModel;
    }

    public void setVideoAdClickListenerTTNativeAd(VideoStatusListener listener) {
        statusListener = listener;
    }

    public void setAdCreativeClickListener(OnAdClickListener listener) {
        adClickListener = listener;
    }

    public void setControllerStatusCallBack(ControllerStatusListener listener) {
        controllerStatusListener = listener;
    }

    public void setVideoAdLoadListener(NativeVideoLoadListener listener) {
        loadListener = listener;
    }

    public void setVideoAdInteractionListener(NativeVideoListener listener) {
        interactionListener = listener;
    }

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setIsQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    // A click on the ad's creative goes to the creative click listener.
    public void onAdClicked() {
        if (adClickListener != null) {
            adClickListener.onClick(this, 0);
        }
    }

    public boolean startPlay(long position, boolean autoPlay, boolean isFullScreen) {
        return false;
    }

    public void release() {
    }

    public interface OnAdClickListener {
        void onClick(View clickView, int percent);
    }

    public interface ControllerStatusListener {
        void onStatusChanged(boolean gone, long totalPlayDuration, long currentPlayDuration, long duration,
                             boolean isFromDetailPage, boolean hasNativeAdLandingPage);
    }
}
