// Stand-in for the ad SDK's native ad base (not served; the native ad service is not rebuilt): an ad unit with its
// controller, the views that the host registers for clicks, and what the host asks of the ad.
package com.bytedance.sdk.openadsdk.adapter.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.model.result.AdUnitInfo;
import com.bytedance.sdk.openadsdk.bridge.caller.EasyPlayWidgetCaller;
import com.bytedance.sdk.openadsdk.bridge.caller.InteractionCaller;
import com.bytedance.sdk.openadsdk.media.api.callback.player.VideoPlayerListener;
import com.bytedance.sdk.openadsdk.media.api.callback.player.VideoProgressListener;
import com.bytedance.sdk.openadsdk.media.api.callback.timer.PlayTimerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.api.base.core.MediationViewIds;
import com.bytedance.sdk.openadsdk.mediation.manager.api.base.core.MediationManager;

import java.util.List;
import java.util.Map;

public abstract class BaseNativeAdView extends AdUnitInfo {
    private final Object adController;

    protected BaseNativeAdView(Object adController) {
        this.adController = adController;
    }

    public Object getAdController() {
        return adController;
    }

    public abstract MediationManager createMediationManager();

    public abstract View getAdView();

    public abstract void renderAd(Activity activity, ViewGroup mediaContainer, List<View> clickViews,
                                  List<View> creativeViews, List<View> oclickViews, InteractionCaller callback,
                                  MediationViewIds mediationViewIds);

    public abstract void setVideoListener(VideoPlayerListener listener);

    public abstract void setProgressCallback(VideoProgressListener listener);

    public abstract void setClickListener(EasyPlayWidgetCaller callback);

    public abstract Map<String, Object> getExtraInfo();

    public abstract PlayTimerListener getPlayTimerListener();

    // A click on a click view or a creative view goes to the callback.
    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, List<View> oclickViews, View dislikeView,
                                           final InteractionCaller callback) {
        if (callback == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> callback.notifyAdClick(v, null));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> callback.notifyAdCreativeClick(v, null));
            }
        }
    }

    // The ad network's logo: none is loaded.
    public Bitmap getLogoBitmap() {
        return null;
    }

    public void onDestroy() {
    }
}
