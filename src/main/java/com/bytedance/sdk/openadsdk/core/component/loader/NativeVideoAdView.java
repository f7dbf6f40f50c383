/*
 * Wraps a native ad model as an embeddable video ad view: the constructor builds a
 * NativeVideoAdController, and each later call reads the ad model and context from that
 * controller. getAdView picks what to show. A web view is used when the model is enabled for it,
 * and a special image view for non-video special ads. A video view is built either at once or
 * lazily through a LazeLayout that calls back into create. The video view's status, load,
 * interaction and progress callbacks come back here and are forwarded to the listener set with
 * setVideoListener. A countdown is derived for the progress listener, and an optional
 * PlayTimerListener turns play, pause, break and error callbacks into reports. The video view and
 * web view are held only through weak references, so callers must keep their own reference to the
 * returned view and call onDestroy to release it.
 */
package com.bytedance.sdk.openadsdk.core.component.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.component.video.api.controller.VideoStatusListener;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.renderer.listener.NativeVideoListener;
import com.bykv.vk.openvk.component.video.api.renderer.listener.NativeVideoLoadListener;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.adapter.nativead.BaseNativeAdView;
import com.bytedance.sdk.openadsdk.core.model.ad.AdErrorInfo;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.bridge.caller.EasyPlayWidgetCaller;
import com.bytedance.sdk.openadsdk.bridge.caller.InteractionCaller;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.MaterialMetaUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.exposure.NativeVideoAdController;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.live.EcMallWebView;
import com.bytedance.sdk.openadsdk.core.live.filter.ActionFilter;
import com.bytedance.sdk.openadsdk.core.log.CrashReporter;
import com.bytedance.sdk.openadsdk.core.multipro.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdCreative;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeDrawVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.media.api.callback.player.VideoPlayerListener;
import com.bytedance.sdk.openadsdk.media.api.callback.player.VideoProgressListener;
import com.bytedance.sdk.openadsdk.media.api.callback.timer.PlayTimerListener;
import com.bytedance.sdk.openadsdk.mediation.MediationNativeManagerDefault;
import com.bytedance.sdk.openadsdk.mediation.ad.api.base.core.MediationViewIds;
import com.bytedance.sdk.openadsdk.mediation.manager.api.base.core.MediationManager;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.report.VideoPlayInfo;
import com.bytedance.sdk.openadsdk.eventstats.VideoReporter;
import com.bytedance.sdk.openadsdk.res.layout.LayoutAdHolder;
import com.bytedance.sdk.openadsdk.res.layout.LazeLayout;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringguard.runtime.text.codec.impl.StringDecoder;

/**
 * Acts as the player's load, interaction and status listener, as the config source that exposes
 * playbackStatus, and as both listener and holder for the lazy layout. That is why
 * createConfiguredVideoView and getAdView pass this object to the view and layout they build.
 */
public class NativeVideoAdView extends BaseNativeAdView implements NativeVideoListener, NativeVideoLoadListener, VideoStatusListener, AdConfig.ConfigSource, LazeLayout.LayoutListener<NativeVideoTsView>, LayoutAdHolder {

    // 视频PlayTime监听
    private PlayTimerListener playTimerListener;

    /**
     * Passed in by the constructor. It picks the web view mode (9 gives 6, anything else 1), the
     * play tag for the video view, and whether the slot's auto play flag can apply (value 5).
     */
    public int materialType;
    /**
     * Cached {width, height} from getVideoSize. It stays null, and is recomputed on the next call,
     * when no size could be found.
     */
    private int []videoSize = null;
    /**
     * Set to true by the play timer's getPlayableUrl the first time it returns a path, and read
     * back by isAvailable.
     */
    private boolean muted = false;
    // 控制类
    private NativeVideoAdController controller = (NativeVideoAdController) getAdController();
    // 播放状态
    public AdConfig playbackStatus;
    // 广告视频播放布局
    private LazeLayout layoutContainer = null;

    /**
     * The same model handed to the controller. It is kept separately for converting material meta
     * when the web view is built.
     */
    private AdModel adModel;
    /**
     * Slot id read from the model's extras. The settings lookups for auto play mode and mute are
     * keyed on it.
     */
    private int adLayoutId;
    public AdExtraInfo adSlot;
    // 广告视频播放
    private volatile WeakReference<NativeVideoTsView> videoViewRef = null;
    private WeakReference<View> webViewRef = null;
    private VideoPlayerListener videoCallback;

    /**
     * Installed on the controller in the constructor. Creative clicks and plain clicks both reach
     * the live video view's onAdClicked, while show notifications are ignored.
     */
    private InteractionCaller clickCallback = new InteractionCaller(null){

        @Override
        public void notifyAdShow(AdErrorInfo adErrorInfo) {

        }

        @Override
        public void notifyAdCreativeClick(View view, AdErrorInfo adErrorInfo) {
            if(videoViewRef != null && videoViewRef.get() != null){
                (videoViewRef.get()).onAdClicked();
            }
        }

        @Override
        public void notifyAdClick(View view, AdErrorInfo adErrorInfo) {
            if(videoViewRef != null && videoViewRef.get() != null){
                (videoViewRef.get()).onAdClicked();
            }
        }
    };
    private VideoProgressListener progressCallback;
    /**
     * Last countdown second passed to the progress callback; a repeat of the same value is
     * dropped.
     */
    private volatile int lastProgressSec;
    /**
     * Once true, no further countdown values are sent. It is set when the countdown reaches zero
     * or on the first resume.
     */
    private volatile boolean startReported;

    /**
     * A countdown applies only when a progress callback is set and the model's countdown type is 1
     * or 2; those map to the 15 s and 30 s caps in reportProgress.
     */
    private boolean hasCountdown() {
        if (controller.getAdModel() != null && progressCallback != null) {
            int adType = controller.getAdModel().getCountdownType();
            return adType == 1 || adType == 2;
        }
        return false;
    }

    /**
     * Reuses the web view while its weak reference still resolves; otherwise it builds a new one
     * and remembers it weakly.
     */
    private View getOrCreateWebView() {
        if (webViewRef != null) {
            View webView = webViewRef.get();
            if (webView != null) {
                return webView;
            }
        }
        SSWebView webView = new EcMallWebView(controller.getContext(), controller.getAdModel(), getMaterialType() == 9 ? 6 : 1);
        webView.setMaterialMeta(MaterialMetaUtils.convert(adModel));
        webViewRef = new WeakReference<View>(webView);
        return webView;
    }


    /**
     * Order matters here: adLayoutId must be read before applyNetworkPolicy, which looks up the
     * auto play mode by that id.
     */
    public NativeVideoAdView(Context context, AdModel adModel, int materialType, AdExtraInfo adSlot){
        super(new NativeVideoAdController(context, adModel, materialType, adSlot, true));
        controller.getInteractionHelper().bindAd(this);
        this.materialType = materialType;
        this.adSlot = adSlot;
        this.playbackStatus = new AdConfig();
        this.adModel = adModel;
        this.adLayoutId = AppUtils.getExtraInt(adModel);
        applyNetworkPolicy(adLayoutId);
        controller.setInteractionListener(clickCallback);
    }

    @Override
    public MediationManager createMediationManager(){
        return new MediationNativeManagerDefault();
    }


    /**
     * Returns {width, height}, or null when there is no model or no video info. Type 166 ads with
     * display config enabled take the config's size. Otherwise render mode 1 with display mode 1
     * prefers the secondary video info, and every other case falls back to the primary info.
     */
    private int[] getVideoSize() {
        if (controller.getAdModel() == null) {
            // 没有广告数据
            return null;
        }
        int []size = null;
        if(controller.getAdModel().getAdType() == 166 && AdDisplayConfig.isEnabled(controller.getAdModel())){
            int p = AdDisplayConfig.getHeight(controller.getAdModel());
            int n = AdDisplayConfig.getWidth(controller.getAdModel());
            size = new int[] {n, p};
        }else{
            if(controller.getAdModel().getRenderMode() == 1 && controller.getAdModel().getDisplayMode() == 1 && VideoInfoHolder.getSecondaryInfo(controller.getAdModel()) != null){
                size = VideoInfoHolder.getSecondaryInfo(controller.getAdModel()).getDimensions();
            }else if (VideoInfoHolder.getOrCreatePrimary(controller.getAdModel()) != null){
                size = VideoInfoHolder.getOrCreatePrimary(controller.getAdModel()).getDimensions();
            }
        }

        return size;
    }

    /**
     * Maps the settings' auto play mode for this slot onto the controller. Mode 3 turns off both
     * network checking and auto play. Mode 1 on Wi-Fi, and mode 2 on 3G, 4G or Wi-Fi, turn off
     * checking and turn on auto play. Mode 4 only turns checking on. Mode 5 on Wi-Fi or 4G only
     * turns auto play on. Any other mode, or a mode whose network test fails, leaves both flags as
     * the controller had them. For example, mode 1 on a cellular link returns without changing
     * anything.
     */
    private void applyNetworkPolicy(int slotId) {
        int index = AppContextHolder.getSettings().getVideoAutoPlayMode(slotId);
        if (3 == index) {
            controller.setCheckNetwork(false);
            controller.setAutoPlay(false);
            return;
        }
        if (1 == index && NetworkUtils.isWifi(controller.getContext())) {
            controller.setCheckNetwork(false);
        } else if (2 == index) {
            if (!NetworkUtils.is3G(controller.getContext()) &&
                    !NetworkUtils.isWifi(controller.getContext()) && !NetworkUtils.is4G(controller.getContext())) {
                return;
            }
            controller.setCheckNetwork(false);
        } else {
            if (4 == index) {
                controller.setCheckNetwork(true);
                return;
            }
            if (5 != index || !NetworkUtils.isWifi(controller.getContext()) && !NetworkUtils.is4G(controller.getContext())) {
                return;
            }
        }
        controller.setAutoPlay(true);
    }

    @Override
    public void setVideoListener(VideoPlayerListener videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public void setProgressCallback(VideoProgressListener videoCallback) {
        this.progressCallback = videoCallback;
    }

    /**
     * Returns null without a model or context. The web view branch wins over all others.
     */
    @Override
    public View getAdView() {
        AdModel adModel = controller.getAdModel();
        Context context = controller.getContext();

        if (adModel == null || context == null) {
            return null;
        }

        if (ActionFilter.isEnabledByUgeno(adModel)) {
            View webView = getOrCreateWebView();
            return webView;
        }

        NativeVideoTsView videoView = null;

        Context mContext = controller.getContext();
        // In the non-lazy path a failure while building the view is swallowed and null is
        // returned; a built view is started at once from position 0.
        if (isVideoAd()) {
            boolean useLazyLayout = TaskExecutor.isLazyLoadSupported() && AppContextHolder.getSettings().isLazyLoad();
            if (useLazyLayout) {
                // A view made earlier is returned as is, so repeated calls in the lazy path don't
                // create a second player.
                if (videoViewRef != null) {
                    videoView = videoViewRef.get();
                    if (videoView != null) {
                        return videoView;
                    }
                }
                // The layout defers building the player; it calls back into create, which gives
                // the same configured view as the eager path.
                layoutContainer = new LazeLayout<NativeVideoTsView>(context, this, this);
            } else {
                try {
                    videoView = createConfiguredVideoView(mContext);
                } catch (Throwable e) {
                    videoView = null;
                }
                if (videoView != null) {
                    startVideo(videoView);
                }
                return videoView;
            }
        } else {
            if (context != null && adModel != null && AdSpecialCheck.isSpecial(controller.getAdModel())) {
                return new UpieImageView(context, AdSpecialCheck.getImageSource(adModel, null), null);
            }
        }
        // Reached by the lazy video path and by non-video ads that are not special. In the second
        // case layoutContainer is whatever an earlier lazy call left, or null.
        CrashReporter.getInstance().setDeviceInfo(controller.getAdModel()).setLevel(materialType).setCode(adLayoutId);
        return layoutContainer;
    }

    /**
     * Entry point the lazy layout uses; it gives the same listeners and auto play setup as the
     * eager path.
     */
    @Override
    public View create(Context context) {
        return createConfiguredVideoView(context);
    }

    @Override
    public void renderAd(Activity activity, ViewGroup mediaContainer, List<View> clickViews, List<View> creativeViews, List<View> oclickViews, InteractionCaller callback, MediationViewIds mediationViewIds) {
        try {
            super.registerViewForInteraction(mediaContainer, null, clickViews, creativeViews, oclickViews, null, callback);
            if (mediationViewIds != null) {
                View mLogoView = mediaContainer.findViewById(mediationViewIds.getLogoViewId());
                if(mLogoView != null && getLogoBitmap() != null){
                    mLogoView.setVisibility(View.VISIBLE);
                    // A container logo slot is emptied and resized to 38 dp square, and an image
                    // view holding the bitmap is added to fill it. An ImageView slot just gets the
                    // bitmap.
                    if(mLogoView instanceof ViewGroup){
                        ((ViewGroup) mLogoView).removeAllViews();

                        ImageView imageView = new ImageView(mediaContainer.getContext());
                        imageView.setImageBitmap(getLogoBitmap());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ViewGroup.LayoutParams params = mLogoView.getLayoutParams();
                        params.width = ScreenUtils2.dpToPx(mediaContainer.getContext(), 38.0F);
                        params.height = ScreenUtils2.dpToPx(mediaContainer.getContext(), 38.0F);
                        mLogoView.setLayoutParams(params);
                        ((ViewGroup) mLogoView).addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }else if(mLogoView instanceof ImageView){
                        ((ImageView) mLogoView).setImageBitmap(getLogoBitmap());
                    }
                }
                FrameLayout video_csj_layout = mediaContainer.findViewById(mediationViewIds.getMediaViewId());
                if (video_csj_layout != null) {
                    View adView = this.getAdView();
                    if (adView == null) return;

                    // A view can have only one parent, so the ad view is first detached from any
                    // earlier container before being added here.
                    ScreenUtils2.removeFromParent(adView);
                    video_csj_layout.removeAllViews();
                    video_csj_layout.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        } catch (Throwable t) {
            LogUtils.printStackTrace(t);
        }
    }

    @Override
    public void setClickListener(EasyPlayWidgetCaller callback) {
        if (controller != null) {
            controller.setWidgetListener(callback);
        }
    }

    /**
     * Starts from the controller's extras. Only for ad type 166 models that pass the live report
     * check are two integers added: the display config's timeout and its duration. A new map is
     * created if the controller gave none.
     */
    @Override
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = null;
        extra = controller.getExtraInfo();

        if (controller.getAdModel() == null) {
            return extra;
        }

        if (controller.getAdModel().getAdType() != 166) {
            return extra;
        }

        if (LiveReportUtils.isReportable(controller.getAdModel())) {
            int startSec = AdDisplayConfig.getTimeout(controller.getAdModel());
            int viewSec = AdDisplayConfig.getDuration(controller.getAdModel());

            if (extra == null) {
                extra = new HashMap<>();
            }
            extra.put(StringDecoder.decode(new byte[0], 175), startSec);
            extra.put(com.stringguard.text.codec.StringDecoder.decode(new byte[0], 69), viewSec);
        }

        return extra;
    }

    public int getAdLayoutId() {
        return adLayoutId;
    }

    @Override
    public PlayTimerListener getPlayTimerListener() {
        if (!AdModel.isLogFlagEnabled(controller.getAdModel())) {
            return null;
        }
        if (this.playTimerListener == null) {
            this.playTimerListener = new PlayTimerListener() {

                // 视频开始播放的时间
                // 用于计算视频播放真实时间
                private long startTime = 0;

                // Real play time here is wall time since start minus the video length, floored at
                // zero, while position and total are both set to the full duration.
                @Override
                public void onComplete() {
                    if (startTime == 0) {
                        startTime = SystemClock.elapsedRealtime();
                    }

                    long playDuration = (long) getVideoDuration() * 1000;
                    long realPlayTime = SystemClock.elapsedRealtime() - startTime - playDuration;
                    realPlayTime = realPlayTime < 0 ? 0 : realPlayTime;

                    VideoPlayInfo.Builder videoInfoBuilder = new VideoPlayInfo.Builder();
                    videoInfoBuilder.setCurrentPosition(playDuration);
                    videoInfoBuilder.setTotalDuration(playDuration);
                    videoInfoBuilder.setRealPlayTime(realPlayTime);
                    videoInfoBuilder.setBreakCount(0);
                    videoInfoBuilder.setReportable(true);
                    VideoReporter.reportPlayEnd(NativeVideoAdView.this, videoInfoBuilder);
                }

                @Override
                public void onStart() {
                    // 记录了视频开始播放的时间
                    startTime = SystemClock.elapsedRealtime();

                    VideoPlayInfo.Builder videoInfoBuilder = new VideoPlayInfo.Builder();
                    videoInfoBuilder.setFirstPlay(true);
                    videoInfoBuilder.setReportable(true);

                    VideoReporter.reportPlayStart(NativeVideoAdView.this, videoInfoBuilder);
                }

                // Real play time is wall time since start minus playTime, floored at zero.
                // Example: start at elapsedRealtime 10,000, pause at 25,000 with playTime 12,000,
                // which gives 3,000.
                @Override
                public void onPause(long playTime) {
                    if (startTime == 0) {
                        startTime = SystemClock.elapsedRealtime();
                    }

                    long currentTime = SystemClock.elapsedRealtime();

                    // Duration is scaled by 1000 before being combined with the millisecond clock;
                    // it is 0 when the duration is hidden.
                    long playDuration = (long) getVideoDuration() * 1000;

                    long realPlayTime = currentTime - startTime - playTime;

                    realPlayTime = realPlayTime < 0 ? 0 : realPlayTime;
                    VideoPlayInfo.Builder videoInfoBuilder = new VideoPlayInfo.Builder();
                    videoInfoBuilder.setCurrentPosition(playTime);
                    videoInfoBuilder.setTotalDuration(playDuration);
                    videoInfoBuilder.setRealPlayTime(realPlayTime);
                    videoInfoBuilder.setReportable(true);

                    VideoReporter.reportPlayAction(NativeVideoAdView.this, videoInfoBuilder, -1);
                }

                // Same timing as onPause, but reported as a finish with break reason and break
                // count both 0 and no extra map.
                @Override
                public void onBreak(long playTime) {
                    if (startTime == 0) {
                        startTime = SystemClock.elapsedRealtime();
                    }

                    long playDuration = (long) getVideoDuration() * 1000;
                    long currentTime = SystemClock.elapsedRealtime();
                    long realPlayTime = currentTime - startTime - playTime;
                    realPlayTime = realPlayTime < 0 ? 0 : realPlayTime;

                    VideoPlayInfo.Builder videoInfoBuilder = new VideoPlayInfo.Builder();
                    videoInfoBuilder.setCurrentPosition(playTime);
                    videoInfoBuilder.setTotalDuration(playDuration);
                    videoInfoBuilder.setRealPlayTime(realPlayTime);
                    videoInfoBuilder.setBreakReason(0);
                    videoInfoBuilder.setBreakCount(0);
                    videoInfoBuilder.setReportable(true);

                    VideoReporter.reportPlayFinish(NativeVideoAdView.this, videoInfoBuilder, null, -1);
                }

                // Same timing as onPause; the result goes to VideoReporter.reportPlayError.
                @Override
                public void onResume(long playTime) {
                    if (startTime == 0) {
                        startTime = SystemClock.elapsedRealtime();
                    }

                    long currentTime = SystemClock.elapsedRealtime();

                    long playDuration = (long) getVideoDuration() * 1000;

                    long realPlayTime = currentTime - startTime - playTime;
                    realPlayTime = realPlayTime < 0 ? 0 : realPlayTime;

                    VideoPlayInfo.Builder videoInfoBuilder = new VideoPlayInfo.Builder();
                    videoInfoBuilder.setCurrentPosition(playTime);
                    videoInfoBuilder.setTotalDuration(playDuration);
                    videoInfoBuilder.setRealPlayTime(realPlayTime);
                    videoInfoBuilder.setReportable(true);
                    VideoReporter.reportPlayError(NativeVideoAdView.this, videoInfoBuilder);
                }

                @Override
                public void onDirectPlay() {
                    String tag = AppUtils.getInteractionTypeName(controller.getAdModel());
                    AdEventReporter.sendEventWithMetrics(controller.getAdModel(), tag, StringDecoder.decode(new byte[0], 234), 0L, 0, null);
                    if (VideoInfoHolder.getOrCreatePrimary(controller.getAdModel()) != null) {
                        VideoRequest request = VideoInfoHolder.buildRequest(4, controller.getAdModel());
                        request.putExtra(com.stringguard.text.codec.StringDecoder.decode(new byte[0], 196), controller.getAdModel());
                        AdExtraInfo slot = controller.getAdModel().getExtraInfo();
                        request.putExtra(StringDecoder.decode(new byte[0], 22), slot != null ? slot.getType() : 0);
                        request.setIndex(-1);
                        VideoReporter.startPlayback(controller.getAdModel(), NativeVideoAdView.this, request, true);
                    }
                }

                @Override
                public String getPlayableUrl() {
                    if (controller.getAdModel() == null) {
                        return null;
                    }

                    final AdModel adModel = controller.getAdModel();

                    if (adModel.getPlayableFlag() != 1) {
                        return null;
                    }

                    if (VideoInfoHolder.getOrCreatePrimary(controller.getAdModel()) == null) {
                        return null;
                    }

                    if (!muted) {
                        muted = true;
                    }
                    return VideoInfoHolder.getVideoPath(controller.getAdModel());
                }

                @Override
                public void onVideoEvent(int what, int extra) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(StringDecoder.decode(new byte[0], 100), controller.getAdModel().getRequestId());
                    params.put(StringDecoder.decode(new byte[0], 225), what);
                    params.put(StringDecoder.decode(new byte[0], 11), extra);
                    params.put(com.stringguard.text.codec.StringDecoder.decode(new byte[0], 64), 1);
                    VideoInfo videoInfo = VideoInfoHolder.getOrCreatePrimary(controller.getAdModel());
                    if (videoInfo != null) {
                        params.put(StringDecoder.decode(new byte[0], 152), videoInfo.getVideoPath());
                        params.put(com.stringguard.text.codec.StringDecoder.decode(new byte[0], 168), videoInfo.getVideoId());
                    }
                    AdEventReporter.sendEventWithParams(controller.getAdModel(), AppUtils.getInteractionTypeName(controller.getAdModel()),
                            StringDecoder.decode(new byte[0], 221), params);
                }

                @Override
                public void onError(long playTime, int errorCode, int errorExtra) {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (startTime == 0) {
                        startTime = currentTime;
                    }
                    long elapsed = currentTime - startTime;
                    long playDuration = (long) getVideoDuration() * 1000;
                    long realPlayTime = elapsed - playTime;
                    realPlayTime = realPlayTime < 0 ? 0 : realPlayTime;
                    // 刚开始播放即出错时为1
                    int justStarted = elapsed == 0 ? 1 : 0;

                    VideoPlayInfo.Builder videoInfoBuilder = new VideoPlayInfo.Builder();
                    videoInfoBuilder.setRealPlayTime(realPlayTime);
                    videoInfoBuilder.setTotalDuration(playDuration);
                    videoInfoBuilder.setCurrentPosition(playTime);
                    videoInfoBuilder.setErrorCode(errorCode);
                    videoInfoBuilder.setErrorExtra(errorExtra);
                    videoInfoBuilder.setReportable(true);
                    VideoReporter.reportCustomEvent(NativeVideoAdView.this, videoInfoBuilder,
                            com.stringguard.text.codec.StringDecoder.decode(new byte[0], 212), justStarted, false);
                }
            };
        }
        return this.playTimerListener;
    }

    @Override
    public double getVideoDuration() {
        return AdChecker.isDurationHidden(controller.getAdModel()) ? 0 : VideoInfoHolder.getDuration(controller.getAdModel());
    }

    /**
     * 获取广告素材类型
     * @return
     */
    public int getMaterialType() {
        return materialType;
    }

    /**
     * True only after the play timer's getPlayableUrl has returned a path at least once.
     */
    @Override
    public boolean isAvailable() {
        return muted;
    }

    /**
     * 视频的宽
     * @return
     */
    @Override
    public int getVideoWidth() {
        if (controller != null) {
            AdModel adModel = controller.getAdModel();
            int renderType = controller.getRenderType();
            if (AdSpecialCheck.isSpecial(adModel) && (renderType == 5 || renderType == 15)) {
                return ((AdCreative) adModel.getParamList().get(0)).getWidth();
            }
        }

        int width = 1280;
        try {
            if (videoSize == null) {
                videoSize = getVideoSize();
            }
            if (videoSize == null || videoSize.length < 2) {
                return width;
            }
            return videoSize[0];
        } catch (Throwable tr) {
            LogUtils.error(com.stringguard.text.codec.StringDecoder.decode(new byte[0], 209), StringDecoder.decode(new byte[0], 111), tr);
        }
        return width;
    }

    /**
     * 视频的高
     * @return
     */
    @Override
    public int getVideoHeight() {
        if (controller != null) {
            AdModel adModel = controller.getAdModel();
            int renderType = controller.getRenderType();
            if (AdSpecialCheck.isSpecial(adModel) && (renderType == 5 || renderType == 15)) {
                return ((AdCreative) adModel.getParamList().get(0)).getHeight();
            }
        }
        int height = 720;
        try {
            if (videoSize == null) {
                videoSize = getVideoSize();
            }

            if (videoSize == null || videoSize.length < 2) {
                return height;
            }
            return videoSize[1];
        } catch (Throwable tr) {
            LogUtils.error(com.stringguard.text.codec.StringDecoder.decode(new byte[0], 110), StringDecoder.decode(new byte[0], 224), tr);
        }
        return height;
    }

    /**
     * Builds a non-draw video view and wires its clicks, status, load and interaction callbacks
     * back to this object. It resets the shared video clock to -1 and applies auto play and mute,
     * then lets the interaction binder bind this ad.
     */
    public NativeVideoTsView createConfiguredVideoView(Context mContext) {
        NativeVideoTsView aok = createVideoView(false);
        aok.setVideoAdClickListenerTTNativeAd(this);

        aok.setAdCreativeClickListener(new NativeVideoTsView.OnAdClickListener() {
            @Override
            public void onClick(View clickView, int percent) {
                // Creative clicks on the player are passed to the interaction helper with the
                // click percent, when a helper exists.
                if (controller.getInteractionHelper() != null) {
                    controller.getInteractionHelper().onCreativeClick(clickView, percent);
                }
            }
        });
        AdSdkManager.getVideoClock().setTime(-1L);
        aok.setControllerStatusCallBack(new NativeVideoTsView.ControllerStatusListener() {

            @Override
            public void onStatusChanged(boolean gone, long totalPlayDuration, long currentPlayDuration, long duration, boolean isFromDetailPage, boolean hasNativeAdLandingPage) {
                // Copies each status report into playbackStatus, which getConfig hands out, so
                // readers see the latest report.
                if (playbackStatus != null) {
                    playbackStatus.enabled = gone;
                    playbackStatus.startTime = totalPlayDuration;
                    playbackStatus.endTime = currentPlayDuration;
                    playbackStatus.duration = duration;
                    playbackStatus.skipped = isFromDetailPage;
                    playbackStatus.finished = hasNativeAdLandingPage;
                }
            }
        });
        aok.setVideoAdLoadListener(this);
        aok.setVideoAdInteractionListener(this);

        // For material type 5 the slot's own auto play flag is used when the controller says so;
        // all other types use the controller's decision alone.
        if(materialType == 5){
            aok.setIsAutoPlay(this.controller.useSlotAutoPlay() ? this.adSlot.isAutoPlay() : this.controller.shouldAutoPlay());
        }else {
            aok.setIsAutoPlay(this.controller.shouldAutoPlay());
        }

        aok.setIsQuiet(AppContextHolder.getSettings().isVideoMuted(adLayoutId));
        AdInteractionBinder binder = controller.getInteractionHelper().getBinder();
        if (binder != null) {
            binder.bind(this);
        }
        return aok;
    }

    /**
     * Each call replaces the stored weak reference and shares it with the controller before
     * notifying it. A view made earlier is then no longer reachable from here or the controller.
     */
    public NativeVideoTsView createVideoView(boolean isDrawMode) {
        NativeVideoTsView videoView = null;
        if (isDrawMode) {
            videoView = new NativeDrawVideoTsView(controller.getContext(), controller.getAdModel());
        } else {
            videoView = new NativeVideoTsView(
                    controller.getContext(), controller.getAdModel(), false, false, AppUtils.getTypeName(materialType), false, false);
        }
        videoViewRef = new WeakReference<>(videoView);
        controller.setVideoViewRef(videoViewRef);
        controller.onVideoViewCreated();
        return videoView;
    }

    /**
     * 是否是视频
     * @return
     */
    public boolean isVideoAd() {
        return AdModel.isVideoImageMode(controller.getAdModel());
    }

    @Override
    public void onVideoPlay() {
        if (videoCallback != null) {
            videoCallback.onVideoPlay(this);
        }
    }

    /**
     * On the first resume with a countdown, 0 is reported and startReported is set. From then on
     * reportProgress returns at once.
     */
    @Override
    public void onResume() {
        if (videoCallback != null) {
            videoCallback.onResume(this);
        }
        if (hasCountdown() && !startReported) {
            progressCallback.onCountdown(0);
            startReported = true;
        }
    }

    @Override
    public void onVideoLoad() {
        if (videoCallback != null) {
            videoCallback.onVideoLoad(this);
        }
    }

    @Override
    public void onProgressChanged(int scene, int percent) {
        if (videoCallback != null) {
            videoCallback.onProgressChanged(scene, percent);
        }
    }

    /**
     * Progress goes to the listener first, then feeds the countdown.
     */
    @Override
    public void onPlayProgress(long duration, long position) {
        if (videoCallback != null) {
            videoCallback.onPlayProgress(duration, position);
        }
        reportProgress(duration, position);
    }

    // 按封顶时长计算剩余秒数并回调倒计时
    private void reportProgress(long duration, long position) {
        if (!hasCountdown()) {
            return;
        }

        if (startReported) {
            return;
        }

        long cappingDuration = 0;
        AdModel adModel = controller.getAdModel();

        int cappingType = adModel.getCountdownType();
        if (cappingType == 1) {
            cappingDuration = 15_000;
        } else if (cappingType == 2) {
            cappingDuration = 30_000;
        }
        int seconds = 0;
        if (position <= cappingDuration) {
            seconds = (int) ((position - duration) / 1000);
        } else {
            seconds = (int) ((cappingDuration - duration) / 1000);
        }
        if (seconds < 0) {
            seconds = 0;
        }
        if (seconds == lastProgressSec) {
            return ;
        }
        lastProgressSec = seconds;
        if (lastProgressSec == 0) {
            startReported = true;
        }
        progressCallback.onCountdown(lastProgressSec);
    }

    @Override
    public AdConfig getConfig() {
        return playbackStatus;
    }

    /**
     * 获取已创建好的VideoView
     * @return
     */
    public NativeVideoTsView getVideoView() {
        if (videoViewRef != null) {
            return videoViewRef.get();
        }
        return null;
    }

    /**
     * 视频暂停
     */
    @Override
    public void onVideoPause() {
        if (videoCallback != null) {
            videoCallback.onVideoPause(this);
        }
    }

    /**
     * Starts from position 0; the two flags are passed straight to the player.
     */
    public void startVideo(NativeVideoTsView videoView) {
        if (videoView != null) {
            videoView.startPlay(0L, true, false);
        }
    }
    /**
     * 视频播放完成
     */
    @Override
    public void onVideoComplete() {
        if (videoCallback != null) {
            videoCallback.onVideoComplete(this);
        }
    }

    /**
     * Releases the player, if it is still reachable, and any lazy layout before the base class
     * tears down the controller.
     */
    @Override
    public void onDestroy() {
        if (videoViewRef != null) {
            NativeVideoTsView videoView = videoViewRef.get();
            if (videoView != null) {
                videoView.release();
            }
        }

        if (layoutContainer != null) {
            layoutContainer.release();
        }
        super.onDestroy();
    }
}
