// Stand-in for the ad SDK's native video ad controller (not in the tree; the native ad service is not rebuilt): the
// ad with its context, slot and play settings, the video view made for it, and its click handling, which tells the
// interaction listener of a creative click; its click and download controller comes from the SDK's factory.
package com.bytedance.sdk.openadsdk.core.exposure;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.bridge.caller.EasyPlayWidgetCaller;
import com.bytedance.sdk.openadsdk.bridge.caller.InteractionCaller;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.interaction.AdBinderFactory;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NativeVideoAdController {
    private final Context context;
    private final AdModel adModel;
    private final int materialType;
    private final InteractionHelper interactionHelper = new InteractionHelper();
    private InteractionCaller interactionListener;
    private EasyPlayWidgetCaller widgetListener;
    private WeakReference<NativeVideoTsView> videoViewRef;
    private boolean checkNetwork = true;
    private boolean autoPlay;

    public NativeVideoAdController(Context context, AdModel adModel, int materialType, AdExtraInfo slot,
                                   boolean isNative) {
        this.context = context;
        this.adModel = adModel;
        this.materialType = materialType;
    }

    public Context getContext() {
        return context;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public int getRenderType() {
        return adModel == null ? 0 : adModel.getRenderType();
    }

    public InteractionHelper getInteractionHelper() {
        return interactionHelper;
    }

    public void setInteractionListener(InteractionCaller listener) {
        interactionListener = listener;
    }

    public void setWidgetListener(EasyPlayWidgetCaller listener) {
        widgetListener = listener;
    }

    public void setCheckNetwork(boolean checkNetwork) {
        this.checkNetwork = checkNetwork;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean shouldAutoPlay() {
        return autoPlay;
    }

    // Whether the host's slot decides auto-play: the host sets none here.
    public boolean useSlotAutoPlay() {
        return false;
    }

    public Map<String, Object> getExtraInfo() {
        return null;
    }

    public void setVideoViewRef(WeakReference<NativeVideoTsView> videoViewRef) {
        this.videoViewRef = videoViewRef;
    }

    public void onVideoViewCreated() {
    }

    public class InteractionHelper {
        private AdInteractionBinder binder;

        public void bindAd(Object ad) {
            AdInteractionBinder binder = getBinder();
            if (binder != null) {
                binder.bind(ad);
            }
        }

        public void onCreativeClick(View view, int percent) {
            if (interactionListener != null) {
                interactionListener.notifyAdCreativeClick(view, null);
            }
        }

        // The ad's click and download controller, made by the SDK's factory for the ad's type.
        public AdInteractionBinder getBinder() {
            if (binder == null && adModel != null) {
                binder = AdBinderFactory.create(context, adModel, AppUtils.getTypeName(materialType), false);
            }
            return binder;
        }
    }
}
