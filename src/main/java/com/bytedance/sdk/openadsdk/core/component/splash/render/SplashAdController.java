/*
 * Drives one splash ad from its load result to its close. initSplash checks the load context, then
 * renderSplash and setupAdViews build a TsView container with an EmptyView whose callbacks drive
 * exposure. If the ad or show info is missing, initSplash reports the failure through the load
 * callback instead. showSplashView later swaps in the renderer's view and wires a main-thread
 * SafeHandler countdown: message 1 ticks each second and message 2 ends it and releases. skipAd
 * and onCountdownFinish close the ad and reset global splash state, while flags and atomic
 * booleans keep reports and host callbacks from repeating.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.text.guard.runtime.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.crypto.ConfigBroadcaster;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.bridge.model.service.AdEventService;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.bridge.api.splash.SplashAdBase;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.render.visibility.AdViewTracker;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.touch.fallback.FallbackClickHandler;
import com.bytedance.sdk.openadsdk.core.touch.fallback.VideoTouchHandler;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.CountdownConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdCreative;
import com.bytedance.sdk.openadsdk.core.settings.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSlotConfig;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashCardManager;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashClickBarBtn;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashEventTracker;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashRenderer;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownListener;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownView;
import com.bytedance.sdk.openadsdk.core.component.splash.ad.listener.SplashLoadListener;
import com.bytedance.sdk.openadsdk.core.component.splash.load.model.SplashLoadContext;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.component.splash.load.model.SplashShowInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.BidTracker;
import com.bytedance.sdk.openadsdk.core.device.MaterialMetaUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.interaction.AdBinderFactory;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.fc.action.BaseAdController;
import com.bytedance.sdk.openadsdk.core.download.interaction.callback.ConfirmListener;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.DialogState;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;
import com.bytedance.sdk.openadsdk.core.report.download.DownloadProgressReporter;
import com.bytedance.sdk.openadsdk.core.style.splash.SplashStyle;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.ugeno.timer.CountdownController;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;
import com.bytedance.sdk.openadsdk.mediation.MediationNativeManagerDefault;
import com.bytedance.sdk.openadsdk.mediation.manager.api.base.core.MediationManager;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oOoOoOO.plugin.api.proto.value.bridge.PluginBridge;
import text.guard.secure.strings.table.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the SafeHandler callback for countdown messages and as the TsView attach listener, so
 * a re-attached container can resume its countdown.
 */
public class SplashAdController extends SplashAdBase implements SafeHandler.SafeHandlerCallback, TsView.AttachListener {

    /**
     * Set once by attachSplashView; until it is true, release only clears canShow and tears
     * nothing down.
     */
    private boolean attached;
    /**
     * Makes release run its teardown at most once.
     */
    private boolean destroyed;
    public SplashAd2 loadedAd;
    public BaseVideoController videoController;
    public SplashShowInfo splashInfo;
    private SplashRenderer renderer;
    public AdModel adModel;
    public SplashStyle adStyle;
    /**
     * Created lazily by initLoader on a worker thread, and cleared by release, so every use
     * null-checks it.
     */
    public AdInteractionBinder loader;
    /**
     * Built in renderSplash and set to null once attachSplashView moves the renderer's view into
     * its parent, so later code always null-checks it.
     */
    public TsView splashContainer;
    public ExpressTouchListener clickController;

    private String slotId;
    private SplashLoader adRenderer;
    public CSJSplashAd.SplashAdListener sessionListener;
    private CSJSplashAd.SplashCardListener cardListener;
    /**
     * Holds the host download listener softly, so it may be collected; every forward checks get()
     * for null.
     */
    public SoftReference<TTAppDownloadListener> externalListener;
    public ShowListener showListener;

    public interface ShowListener {
        void onShown();
    }

    /**
     * Set to null by release, which is why setSplashCardListener and initRenderer test it first.
     */
    private SplashCardManager splashCallback = new SplashCardManager();
    private AdExtraInfo loadInfo;
    private SplashLoadListener<SplashAd2, SplashResult> callback;
    private Activity activity;
    private Context context;
    public SplashResult splashWidget;
    /**
     * Starts true only when the ad came from the cache (see initSplash).
     */
    public AtomicBoolean clickable = new AtomicBoolean(false);

    @Override
    public void onSkip() {
        // getAndSet makes the skip event tracked at most once per controller, even if onSkip is
        // called again; the skip icon is hidden on every call.
        if (!this.skipReported.getAndSet(true)) {
            SplashEventTracker.track(2, adModel, slotId, 0);
        }
        if (splashContainer != null) {
            splashContainer.setSkipIconVisibility(View.GONE);
        }
    }

    @Override
    public int getInteractionType() {
        // Returns -1 while no ad model exists, such as before initSplash or after it failed.
        return adModel == null ? -1 : adModel.getInteractionType();
    }

    @Override
    public PluginValueSet values() {
        // Copies the parent's values into a bridge and adds key 1 with the SDK version code before
        // building the result.
        PluginBridge value = new PluginBridge(super.values().sparseArray());
        value.values.put(1, SdkVersion.versionCode);
        return value.build();
    }

    /*
     * 初始化广告
     */
    public void initSplash(SplashLoadContext loadContext, SplashLoadListener<SplashAd2, SplashResult> callback, SplashLoader splashLoader) {
        // Returns silently without firing the callback, so the caller gets no result for a null
        // context or callback.
        if (loadContext == null || callback == null) {
            return;
        }
        this.adRenderer = splashLoader;
        // Clicks start enabled only for cache hits.
        clickable.set(loadContext.isCacheHit());
        this.callback = callback;
        splashWidget = new SplashResult();
        splashWidget.setCacheHit(loadContext.isCacheHit());
        splashWidget.setElapsedTime(loadContext.getElapsedTime());
        splashWidget.setSplashAd(this);
        context = loadContext.getContext();
        slotId = loadContext.getSlotId();
        loadedAd = loadContext.getLoadedAd();
        // Passing true keeps a splashInfo already set by an earlier setSplashInfo(..., false) call
        // instead of overwriting it.
        setSplashInfo(loadContext.getShowInfo(), true);
        loadInfo = loadContext.getSlotInfo();
        // Failure path: result code 3 with an error message goes back through the callback, and no
        // container is built.
        if (loadedAd == null) {
            splashWidget.setResultCode(3);
            splashWidget.setErrorMessage(StringTable.decode(new byte[]{},219));
            callback.onResult(splashWidget);
            return;
        }
        if (splashInfo == null) {
            splashWidget.setResultCode(3);
            splashWidget.setErrorMessage(StringTable.decode(new byte[]{},202));
            callback.onResult(splashWidget);
            return;
        }
        adModel = loadedAd.getAd();
        // When either setting is on, the EmptyView stays after exposure; when both are off, it is
        // flagged to check showing and is removed after onShow.
        needCheckingShow = AppContextHolder.getSettings().isSplashEnabled() || AppContextHolder.getSettings().isSplashEnabled2();

        // renderSplash needs adModel, which is assigned on the line above.
        renderSplash();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Forwards visibility to the countdown controller and counts changes in isReloaded, which
        // destroy reports and onViewAttached resets to 1.
        if (countdownController != null) {
            countdownController.onVisibilityChanged(isVisible);
        }
        isReloaded++;
    }

    @Override
    public View getSplashView() {
        // Stays null until initRenderer has bound a renderer and set rendered.
        if (!rendered) return null;
        if (renderer != null) {
            return renderer.getView();
        }
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public MediationManager getMediationManager() {
        return new MediationNativeManagerDefault();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // A null listener is ignored, so any earlier listener stays registered.
        if (listener == null) {
            return;
        }
        externalListener = new SoftReference<>(listener);
    }

    @Override
    public void setSplashAdListener(CSJSplashAd.SplashAdListener listener) {
        this.sessionListener = listener;
    }

    @Override
    public void setSplashCardListener(CSJSplashAd.SplashCardListener listener) {
        this.cardListener = listener;
        // After release has cleared splashCallback, only the field is updated.
        if (splashCallback != null) {
            splashCallback.setCardListener(listener);
        }
    }

    @Override
    public void bindContainer(ViewGroup container) {
    }

    @Override
    public void showSplashView(ViewGroup container, Activity activity) {
        // Stored before attaching so the renderer callback's getActivity can return it.
        this.activity = activity;
        attachSplashView(container);
    }

    @Override
    public void destroy() {
        // Destroys the binder, removes the event service registered in registerAdCallback, reports
        // to MaterialMetaUtils with the show limit (0 without a model), stops the countdown
        // controller and tracks event 1 with the visibility-change count.
        if (loader != null) {
            loader.destroy();
        }
        if (adModel != null) {
            ServiceFactory.remove(adModel.getListenerKey());
        }
        MaterialMetaUtils.onDestroy(adModel != null ? adModel.getShowLimit() : 0);
        if (countdownController != null) {
            countdownController.stop();
        }
        SplashEventTracker.track(1, adModel, slotId, isReloaded);
    }

    private void setCountdownTime(int time) {
        if (splashContainer != null) {
            splashContainer.setCountDownTime(time);
        }
    }

    /**
     * Runs only once the renderer is bound (rendered), the container, model and renderer exist,
     * and no earlier attach happened.
     */
    private void attachSplashView(ViewGroup container) {
        if (!rendered)
            return;
        if (splashContainer == null || adModel == null || renderer == null)
            return;
        if (attached)
            return;
        ViewParent parent = splashContainer.getParent();
        // attached is set before the null-view check, so a null renderer view still blocks later
        // attempts.
        attached = true;
        ViewGroup splashView = renderer.getView();
        if (splashView == null)
            return;
        // The video is paused before its view is re-parented.
        if (videoController != null) {
            videoController.pause();
        }
        //移除splashView在container中的父容器
        if (splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        // 替换旧的splashView，将新的splashView添加到container中
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(splashView);
            // 将旧的splashView从container中移除
            ScreenUtils2.removeFromParent(splashContainer);
            splashContainer.removeAllViews();
            splashContainer = null;
        }
        // Clears any click or touch listener left on the renderer's view before the renderer
        // attaches.
        splashView.setOnClickListener(null);
        splashView.setOnTouchListener(null);
        // With releaseVideo set, the controller is released and dropped, so renderer.attach
        // receives null.
        if (releaseVideo) {
            if (videoController != null) {
                videoController.release();
            }
            videoController = null;
        }
        // The renderer reports countdown progress here, and this callback turns it into handler
        // messages 1 and 2.
        renderer.attach(videoController, new SplashRenderer.Callback() {
            @Override
            public void onCountdown(long millisUntilFinished) {
                // 消息1: 每秒计时; 消息2: 计时结束
                handler.removeMessages(1);

                // A negative value starts ticking without resetting the counters, so the previous
                // durationSeconds (5 by default) and elapsedSeconds apply.
                if (millisUntilFinished < 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (millisUntilFinished == 0) {
                    handler.sendEmptyMessage(2);
                } else {
                    // A positive value becomes the tick count: for 3, message 1 fires at 1 s, 2 s
                    // and 3 s, and on the third tick elapsedSeconds reaches 3 and message 2 is
                    // sent.
                    durationSeconds = millisUntilFinished;
                    elapsedSeconds = 0;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onCountdownStop() {
                // Removes only pending ticks; a queued message 2 still runs.
                handler.removeMessages(1);
            }

            @Override
            public Context getActivity() {
                return activity;
            }

            @Override
            public void onClose() {
                // pendingShow suppresses the end-of-countdown event in handleMessage before
                // release runs.
                pendingShow = true;
                release();
            }

        });

    }

    public boolean rendered;
    private boolean pendingShow;

    /**
     * Creates a fresh SplashRenderer on each call from skipAd or onCountdownFinish, but binds it
     * and sets rendered only when the card manager has not intercepted and isShowable holds.
     */
    private void initRenderer() {
        pendingShow = false;
        renderer = new SplashRenderer();
        renderer.init(context, adModel);

        // 仅在v1逻辑中配置
        boolean isV1 = !splashCallback.isIntercepted() && isShowable();
        if (isV1) {
            // The field is read once into a local so the null check and get() see the same
            // reference.
            SoftReference<TTAppDownloadListener> externalListener = this.externalListener;
            if (externalListener == null) {
                renderer.bind(slotId, templateType, splashCallback, null);
            } else {
                renderer.bind(slotId, templateType, splashCallback, externalListener.get());
            }
            rendered = true;
            // Marks the renderer stage 2 and lets the card manager attach to this controller.
            renderer.setStage(2);
            if (splashCallback != null) {
                splashCallback.attach(this);
            }
        }
    }

    private boolean isShowable() {
        // Requires the frequency config to allow showing, and skipEnabled, closed and paused to be
        // false.
        return FrequencyConfig.shouldShow(adModel) && !skipEnabled && !closed && !paused;
    }

    private void removeEmptyView() {
        if (splashContainer == null) return;
        // Removes only the first EmptyView found, then stops.
        if (splashContainer.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < splashContainer.getChildCount(); i++) {
            View emptyView = splashContainer.getChildAt(i);
            if (emptyView != null && emptyView instanceof EmptyView) {
                splashContainer.removeView(emptyView);
                return;
            }
        }
    }

    /**
     * 释放SplashAd
     */
    private void release() {
        // Before an attach, a release only turns off canShow; a later release after attach still
        // does the full teardown.
        if (!attached) {
            canShow = false;
            return;
        }
        if (destroyed) {
            return;
        }

        // Set before teardown so a repeated call returns early.
        destroyed = true;
        if (splashCallback != null) {
            splashCallback.destroy();
            splashCallback = null;
        }

        if (videoController != null) {
            videoController.release();
        }

        // Once these are cleared, no further show or close callbacks reach the host, and the
        // binder is dropped.
        sessionListener = null;
        loader = null;
        activity = null;
    }

    @Override
    public void onViewAttached() {
        // readyToShow is set by onShow, so a re-attach after exposure shows the countdown view
        // again and restarts the countdown.
        if (readyToShow != null && readyToShow.get()) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{},237));
            if (splashContainer != null && splashContainer.getCountDownView() != null && splashContainer.getCountDownView().getView() != null) {
                splashContainer.getCountDownView().getView().setVisibility(View.VISIBLE);
            }

            // When a skip was already reported, startCountdown returns without starting anything.
            startCountdown(skipReported.get());
        }
        // Restarts the visibility-change count at 1 on each attach.
        isReloaded = 1;
    }

    @Override
    public void registerAdCallback(AdEventService adCallback) {
        if (adModel != null) {
            // Registered under the model's listener key; destroy removes the same key.
            ServiceFactory.put(adModel.getListenerKey(), adCallback, AdEventService.class);
        }
    }

    /*  广告下载进度上报
     *
     */
    private void reportDownloadProgress(boolean firstTrigger) {
        // Requires loader to be non-null; it is called from initLoader right after creation and
        // again from later handleAction calls. Each callback forwards to the host listener and,
        // when firstTrigger is true, reports a state code with a percentage.
        String downloadId = adModel.getDownloadId();
        loader.notifyResult(new TTAppDownloadListener() {
            @Override
            public void onInstalled(String fileName, String appName) {
                if (externalListener != null && externalListener.get() != null) {
                    externalListener.get().onInstalled(fileName, appName);
                }
                if (firstTrigger) {
                    DownloadProgressReporter.report(downloadId, 6, 100);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (externalListener != null && externalListener.get() != null) {
                    externalListener.get().onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }
                // The totalBytes > 0 check avoids dividing by zero; the product is computed in
                // long, so 25 of 200 bytes gives 2500 / 200 = 12 after integer division.
                if (firstTrigger && totalBytes > 0) {
                    DownloadProgressReporter.report(downloadId, 4, (int) (currBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (externalListener != null && externalListener.get() != null) {
                    externalListener.get().onDownloadActive(totalBytes, currBytes, fileName, appName);
                }
                if (firstTrigger && totalBytes > 0) {
                    DownloadProgressReporter.report(downloadId, 2, (int) (currBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (externalListener != null && externalListener.get() != null) {
                    externalListener.get().onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }
                if (firstTrigger && totalBytes > 0) {
                    DownloadProgressReporter.report(downloadId, 3, (int) (currBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onIdle() {
                if (externalListener != null && externalListener.get() != null) {
                    externalListener.get().onIdle();
                }
                if (firstTrigger) {
                    DownloadProgressReporter.report(downloadId, 1, 0);
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (externalListener != null && externalListener.get() != null) {
                    externalListener.get().onDownloadFinished(totalBytes, fileName, appName);
                }
                if (firstTrigger) {
                    DownloadProgressReporter.report(downloadId, 5, 100);
                }
            }
        });
    }

    public boolean skipEnabled = false;
    public boolean closed = false;
    public long showTimestamp = 0;

    private Double bidPrice = null;
    public Map<String, Object> reportParams = new HashMap<>();

    public AtomicBoolean exposed = new AtomicBoolean(false);

    public AtomicBoolean skipReported = new AtomicBoolean(false);
    public final Map<String, Object> clickExtras = new HashMap<>();

    /**
     * Closes only once: it blocks the click bar, reports durations, rebuilds the renderer, reports
     * non-success to the loader and resets global state. The host close callback with reason 1
     * still fires on every call while a listener is set.
     */
    public void skipAd() {
        if (!closed) {
            closed = true;
            clickBlocked = true;
            // adModel must be non-null here; the elapsed time since exposure is sent, or 0 if
            // showTimestamp was never set.
            if (!TextUtils.isEmpty(adModel.getSkipExtra())) {
                //记录关闭时长
                AdEventReporter.sendEventWithObject(showTimestamp > 0 ? System.currentTimeMillis() - showTimestamp : 0, adModel);
            }

            initRenderer();
            AdEventReporter.reportDuration(showTimestamp, adModel);

            notifyRenderer(false);
            resetSplashState();
        }
        if (sessionListener != null) {
            sessionListener.onSplashAdClose(this, 1);
        }
    }

    public void scheduleSkipEnable() {
        // After 100 ms on the main thread, skipEnabled turns on and the renderer resumes. If a
        // confirm dialog is pending, the flag is consumed and the resume waits for confirmation
        // through the landing handler. When the loader is not a BaseAdController, the flag is
        // cleared and nothing resumes.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                skipEnabled = true;
                if (DialogState.confirmRequired) {
                    DialogState.confirmRequired = false;
                    AdInteractionBinder loader = SplashAdController.this.loader;
                    if (loader instanceof BaseAdController) {
                        ((BaseAdController) loader).getLandingHandler().setAdConfig(new ConfirmListener() {
                            @Override
                            public void onConfirmed() {
                                if (renderer != null) {
                                    renderer.resumeAfterClick();
                                }
                            }
                        });
                        return;
                    }
                } else if (renderer != null) {
                    renderer.resumeAfterClick();
                }
            }
        }, 100);
    }

    public void resetSplashState() {
        // Marks the global splash as closed and removes the foreground listener installed by
        // registerClickListener.
        AdSdkManager.getInstance().setSplashClosed(true);
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) return;
        tracker.setForegroundListener((ActivityLifecycleTracker.ForegroundListener) null);
    }

    /**
     * Holds only the ad model and reports a foreground or background event stamped with the
     * current time.
     */
    public static class AdEventListener implements ActivityLifecycleTracker.ForegroundListener {

        public AdModel ad;

        public AdEventListener(AdModel ad) {
            this.ad = ad;
        }

        @Override
        public void onForeground() {
            AdEventReporter.sendEventWithTime(ad, StringDecoder.decode(new byte[]{},130), StringTable.decode(new byte[]{},96), System.currentTimeMillis());
        }

        @Override
        public void onBackground() {
            AdEventReporter.sendEventWithTime(ad, StringDecoder.decode(new byte[]{},55), StringTable.decode(new byte[]{},95), System.currentTimeMillis());
        }
    }

    /**
     * Needs splashContainer from renderSplash. The EmptyView added here drives exposure through
     * onShow, and the click controller built below handles taps, the skip button and fallback
     * clicks.
     */
    private void setupAdViews() {
        int orientation = adModel.getOrientation();
        EmptyView emptyView = new EmptyView(context, splashContainer, orientation);
        emptyView.bindAd(adModel, slotId);
        emptyView.setAdType(3);
        splashContainer.addView(emptyView);
        emptyView.setCallback(new EmptyView.Callback() {
            // Volatile flag that separates the first handleAction call, which may create the
            // loader, from later ones that reuse it.
            private volatile boolean clicked = false;

            // Called on attach and on show. The first call starts loader creation off the main
            // thread for interaction type 4. Later calls update the existing loader's state and
            // re-register progress reporting, ignoring any exception.
            private void handleAction() {
                if (clicked) {
                    if (loader != null) {
                        try {
                            loader.onStateChanged(false);
                            reportDownloadProgress(AdConfig.getMode(adModel) != 1);
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                }
                clicked = true;
                if (adModel.getInteractionType() == 4) {
                    TaskExecutor.execute(new NamedRunnable(StringTable.decode(new byte[]{},115)) {
                        @Override
                        public void run() {
                            // initLoader assigns loader on the worker thread, so main-thread code
                            // may still see null for a while.
                            initLoader(AdConfig.getMode(adModel) != 1);
                            if (loader != null) {
                                loader.onStateChanged(false);
                            }
                            if (loader != null) {
                                // Gives the loader the Activity that hosts the container's parent,
                                // when there is one.
                                FrameLayout container = splashContainer;
                                if (container != null && container.getParent() != null) {
                                    Context ctx = null;
                                    try {
                                        ctx = ((View) splashContainer.getParent()).getContext();
                                    } catch (Exception ignored) {
                                    }
                                    if (ctx instanceof Activity) {
                                        loader.setActivity((Activity) ctx);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onAttachedToWindow() {
                handleAction();
            }

            @Override
            public void onDetachedFromWindow() {

            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The loader is started each time the window gains focus.
                if (loader != null && hasFocus) {
                    loader.onStart();
                }
            }

            @Override
            public void onShow(View view, Map<String, Object> dataMap) {
                handleAction();
                // showTimestamp feeds the duration reports in skipAd, onCountdownFinish and the
                // click callback.
                showTimestamp = System.currentTimeMillis();
                if (showListener != null) {
                    showListener.onShown();
                }
                if (adModel != null && loadedAd != null) {
                    adModel.setSourceTag(loadedAd.getSourceName());
                    reportParams.put(StringDecoder.decode(new byte[]{},34), AppContextHolder.getSettings().getValueById(AppUtils.getExtraInt(adModel)));
                    reportParams.put(StringDecoder.decode(new byte[]{},7), sequence);
                }
                // 如果返回透传参数，则携带
                if (dataMap != null && dataMap.containsKey(StringTable.decode(new byte[]{},142))) {
                    reportParams.put(StringTable.decode(new byte[]{},138), dataMap.get(StringTable.decode(new byte[]{},14)));
                }
                // Records exposed before this show's getAndSet below, so the first show reports
                // false.
                reportParams.put(StringDecoder.decode(new byte[]{},245), exposed.get());

                // contentReady gates clicks through the fallback handler's condition in
                // bindViewCallback.
                contentReady.set(true);
                // Stats, the ad mode decision and MaterialMetaUtils.onShow run once per
                // controller, even if onShow fires again.
                if (!adReported.get()) {
                    adReported.set(true);
                    AdEventReporter.reportAdStats(adModel, slotId, reportParams, bidPrice);

                    DeviceAdModeManager.getInstance().decideMode();
                    MaterialMetaUtils.onShow(adModel != null ? adModel.getShowLimit() : 0);
                }

                bindClickViews();
                if (!needCheckingShow) {
                    removeEmptyView();
                }

                startCountdown(skipReported.get());

                boolean ci = AppContextHolder.get().isRepeatShowCallbackEnabled();
                // The host show callback fires on the first exposure only, unless repeat show
                // callbacks are enabled globally; the broadcast payload is sent with it.
                if (sessionListener != null && (!exposed.getAndSet(true) || ci)) {
                    sessionListener.onSplashAdShow(SplashAdController.this);
                    if (adModel != null && adModel.isBroadcastEnabled() && adModel.getBroadcastInfo() != null) {
                        ConfigBroadcaster.getInstance().send(context, adModel.getBroadcastInfo().getPayload());
                    }
                }

                registerClickListener();

                // readyToShow lets a later onViewAttached restart the countdown; then the loader
                // is told the show succeeded.
                readyToShow.set(true);
                if (splashContainer != null) {
                    splashContainer.setIsShowSuccess(true);
                }

                notifyRenderer(true);
            }
        });
        if (!needCheckingShow) {
            emptyView.setNeedCheckingShow(true);
        }

        clickExtras.put(StringTable.decode(new byte[]{},218), templateType);
        // Clicks on the click bar button are ignored once clickBlocked is set by a skip or
        // countdown finish; all other clicks go to the default handling.
        clickController = new ExpressTouchListener(context, adModel, slotId, 4) {
            @Override
            public void handleClick(View v, AdEventData adEventData) {
                if (v instanceof SplashClickBarBtn && clickBlocked) {
                    return;
                }
                super.handleClick(v, adEventData);
            }
        };
        // Links the view tracker to this ad and gives the video touch handler the click extras,
        // which include the template type put above.
        clickController.findComponent(AdViewTracker.class).setSplashAd(this);
        clickController.findComponent(VideoTouchHandler.class).addExtraInfo(clickExtras);
        bindViewCallback(clickController.findComponent(FallbackClickHandler.class), emptyView);
        clickController.setDislikeView(splashContainer.getDislikeView());

        // Each click reports duration, notifies the host and schedules skipEnabled through
        // scheduleSkipEnable.
        clickController.findComponent(AdViewTracker.class).setClickCallback(new AdViewTracker.ClickCallback() {
            @Override
            public void onClick(View v, AdEventData status) {
                AdEventReporter.reportDuration(showTimestamp, adModel);

                if (sessionListener != null) {
                    sessionListener.onSplashAdClick(SplashAdController.this);
                }

                scheduleSkipEnable();
            }
        });

        splashContainer.setSkipListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAd();
            }
        });
    }

    /**
     * Set in initSplash from settings; it decides whether the EmptyView is removed after exposure.
     */
    private boolean needCheckingShow = false;

    private void registerClickListener() {
        // Expects the SDK lifecycle tracker to exist; resetSplashState removes this listener
        // later.
        AdSdkManager.getInstance().getLifecycleTracker().setForegroundListener(new AdEventListener(adModel));
    }

    /**
     * 绑定可点击区域，滑动模式下注册上滑监听
     */
    private void bindClickViews() {
        if (splashContainer != null) {
            // Binds the model's click area, and in mode 1 also registers slide-up detection.
            splashContainer.bindClickArea(adModel.getClickArea(), clickController);
            if (AdConfig.getMode(adModel) == 1) {
                bindSlideUp();
            }
        }
    }

    public int screenOrientation = -1;
    /**
     * Bound to the main looper, so countdown ticks and scheduleSkipEnable's delayed task run on
     * the UI thread.
     */
    private final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this);
    public int sequence = -1;

    // 开屏发起曝光后为真
    public final AtomicBoolean contentReady = new AtomicBoolean(false);
    /**
     * Makes the exposure stats in onShow report once.
     */
    private final AtomicBoolean adReported = new AtomicBoolean(false);

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public CountdownController countdownController = null;
    /**
     * Tick counter and target for handleMessage; the target stays 5 unless onCountdown passes a
     * positive value.
     */
    private long elapsedSeconds = 0L;
    private long durationSeconds = 5L;
    /**
     * Counts visibility changes since the last attach and is reported by destroy.
     */
    private int isReloaded = 0;
    public boolean voiceEnabled;

    public boolean clickBlocked = false;
    public boolean paused;
    /**
     * Defaults to 3 seconds; renderSplash replaces it with the model's value when that is
     * positive.
     */
    public int countdownSeconds = 3;

    public AtomicBoolean adShown = new AtomicBoolean(false);
    public AtomicBoolean loaded = new AtomicBoolean(false);
    // 防止页面已销毁，仍加载或者触发逻辑
    public boolean canShow = true;
    public boolean releaseVideo = false;
    public AtomicBoolean readyToShow = new AtomicBoolean(false);
    public View.OnTouchListener slideTouchListener;

    public int templateType = -1;

    /**
     * Keep win and loss each reported at most once.
     */
    private boolean priceReported = false;
    private boolean failReported = false;

    @Override
    public void handleMessage(Message msg) {
        // Message 1 adds a tick: with durationSeconds 5, ticks 1 to 4 reschedule and tick 5 sends
        // message 2.
        if (msg.what == 1) {
            elapsedSeconds++;
            if (elapsedSeconds >= durationSeconds) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else if (msg.what == 2) {
            // The end event is sent only when the renderer did not close the ad and the frequency
            // config allows showing; release runs either way.
            if (!pendingShow && FrequencyConfig.shouldShow(adModel)) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(new byte[]{},92), 0);
                    AdEventReporter.sendEventJson(adModel, StringDecoder.decode(new byte[]{},19), StringTable.decode(new byte[]{},174), obj);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }
            release();
        }
    }

    /**
     * Does nothing when isPause is true or no container exists. In countdown state 2 with the
     * controller enabled, it resumes the controller; otherwise the container's CountdownView is
     * started and calls onCountdownFinish when done.
     */
    public void startCountdown(boolean isPause) {
        if (isPause) {
            return;
        }
        if (splashContainer == null) {
            return;
        }
        if (countdownState.get() == 2 && CountdownConfig.isControllerEnabled(adModel)) {
            if (countdownController != null) {
                countdownController.startUpdates();
            }
        } else {
            CountdownView countDownView = splashContainer
                    .getCountDownView();
            if (countDownView != null) {
                countDownView.setCountdownListener(new CountdownListener() {
                    @Override
                    public void onFinish() {
                        onCountdownFinish();
                    }
                });
                countDownView.setPaused(false);
                countDownView.start();
            }
        }
    }

    public final AtomicInteger countdownState = new AtomicInteger(0);

    /**
     * Rebuilds the renderer and reports duration. The host close callback with reason 2 and the
     * loader notice fire only if a skip has not already blocked them, and global splash state is
     * reset every time.
     */
    public void onCountdownFinish() {
        initRenderer();
        AdEventReporter.reportDuration(showTimestamp, adModel);

        if (sessionListener != null && !clickBlocked) {
            clickBlocked = true;

            // 倒计时触发关闭
            sessionListener.onSplashAdClose(this, 2);
            notifyRenderer(false);
        }

        resetSplashState();
    }

    /**
     * 动态注册滑动
     */
    public void bindSlideUp() {
        // Registers slide-up only when the slot config exists and its ad type is 5.
        if (adModel == null) {
            return;
        }
        final AdSlotConfig jj = adModel.getSlotConfig();
        if (jj == null) {
            return;
        }
        if (jj.getAdType() != 5) {
            return;
        }
        final int upSlide = jj.getSlideDistance();

        final AdSlotConfig.SlideArea slideRange = jj.getSlideArea();

        // Converts the view size and touch point to dp. A touch counts as in range when it is at
        // least left and top dp from those edges and at least right and bottom dp from the other
        // two; for a 360 dp width with left and right 20, x from 20 to 340 qualifies.
        slideTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isInSlideRange = false;
                final int width = ScreenUtils2.pxToDp(context, v.getWidth());
                final int height = ScreenUtils2.pxToDp(context, v.getHeight());

                final int x = ScreenUtils2.pxToDp(context, event.getX());
                final int y = ScreenUtils2.pxToDp(context, event.getY());
                if ((x >= slideRange.getLeft() && y >= slideRange.getTop()) && (width - x >= slideRange.getRight() && height - y >= slideRange.getBottom())) {
                    isInSlideRange = true;

                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // A down outside the range returns false so the event goes elsewhere;
                        // downY is kept in pixels.
                        if (isInSlideRange) {
                            downY = event.getY();
                        } else {
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves update lastY even outside the range.
                        lastY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (isInSlideRange) {
                            lastY = event.getY();
                        } else {
                            return false;
                        }

                        // Only an upward slide (lastY below downY) counts, and its dp distance
                        // must exceed the configured slide distance; 120 dp against a limit of 100
                        // triggers a click on the container.
                        final int slideY = ScreenUtils2.pxToDp(context, Math.abs(lastY - downY));
                        if (!(lastY - downY < 0)) {
                            break;
                        }
                        if (slideY > upSlide) {
                            if (clickController != null && splashContainer != null) {
                                clickController.onClick(splashContainer);
                            }
                        }
                        break;

                }
                // Consumes every event except downs and ups outside the range.
                return true;
            }
        };
        if (splashContainer != null) {
            splashContainer.setSlideUpTouchListener(slideTouchListener);
        }
    }

    /*
     * 初始化loader
     */
    private void initLoader(boolean doReport) {
        // Creates the binder, registers download progress reporting on it, then binds it to the
        // view tracker so clicks can use it.
        loader = AdBinderFactory.create(context, adModel, slotId, false);

        reportDownloadProgress(doReport);

        if (clickController != null) {
            clickController.findComponent(AdViewTracker.class).bind(loader);
        }
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
        updateVoiceView();
    }

    private void updateVoiceView() {
        if (voiceEnabled && splashContainer != null) {
            // Hides the voice view when the primary video info has voice type 0; otherwise it
            // shows the view and installs the toggle.
            boolean hide = adModel != null && VideoInfoHolder.getOrCreatePrimary(adModel) != null && VideoInfoHolder.getOrCreatePrimary(adModel).getVoiceType() == 0;
            if (hide) {
                splashContainer.setVideoViewVisibility(View.GONE);
                return;
            }
            splashContainer.setVideoViewVisibility(View.VISIBLE);
            splashContainer.setVoiceViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable iconDrawable;
                    // isVisible starts true and holds the mute state: each click swaps the icon,
                    // flips the flag and mutes the video to match, so the first click unmutes.
                    if (isVisible) {
                        iconDrawable = ImageUtils.getDrawable(context,
                                StringDecoder.decode(new byte[]{},79));
                    } else {
                        iconDrawable = ImageUtils.getDrawable(context,
                                StringDecoder.decode(new byte[]{},78));
                    }
                    splashContainer.setVoiceViewImageDrawable(iconDrawable);
                    isVisible = !isVisible;
                    BaseVideoController controller = videoController;
                    if (controller != null) {
                        controller.setMuted(isVisible);
                    }
                }
            });
        }

    }

    private boolean isVisible = true;

    /*
     * 上报效果
     */
    public void notifyRenderer(boolean success) {
        // Sends the load callback, model, slot info and success flag to the splash loader; it does
        // nothing when initSplash received no loader.
        if (adRenderer == null) {
            return;
        }
        adRenderer.loadSplashAd(callback, adModel, loadInfo, success);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        if (adModel != null) {
            // Returns the model's extra params. When the first creative is a real offer, its id is
            // put into that same map before it is returned; without a model the result is null.
            AdCreative adCreative = adModel.getParamList().get(0);
            if (adCreative == null) {
                return adModel.getExtraParams();
            }
            if (!adCreative.isRealOffer()) {
                return adModel.getExtraParams();
            }
            String realOfferId = adCreative.getId();
            Map<String, Object> stringObjectMap = adModel.getExtraParams();
            stringObjectMap.put(StringDecoder.decode(new byte[]{},221), realOfferId);
            return stringObjectMap;
        }
        return null;
    }

    public synchronized void setSplashInfo(SplashShowInfo splashInfo, boolean isWhenInit) {
        // With isWhenInit true, an info that is already set wins. A null info is stored but leaves
        // the countdown time and style unchanged.
        if (this.splashInfo != null && isWhenInit) {
            return;
        }
        this.splashInfo = splashInfo;
        if (splashInfo != null) {
            // No-op while no container exists; during initSplash, renderSplash later sets the
            // countdown time from the model.
            setCountdownTime(splashInfo.getCountdownTime());
            adStyle = splashInfo.getStyle();
        }
    }

    /**
     * 渲染广告布局
     */
    private void renderSplash() {
        if (adModel == null) {
            return;
        }
        // Only an ArrayIndexOutOfBoundsException is caught and logged; other exceptions propagate
        // to initSplash's caller.
        try {
            clickBlocked = false;
            // Each call builds a new container and registers this controller for attach events,
            // which drive onViewAttached.
            splashContainer = new TsView(context, slotId, adModel);
            splashContainer.setAttachedToWindowListener(this);

            updateVoiceView();
            splashContainer.setCountDownViewPosition(adModel);
            if (adModel.getAdLogoType() == 0) {
                if (splashContainer != null) {
                    splashContainer.setAdlogoViewVisibility(View.GONE);
                }
            } else {
                if (splashContainer != null) {
                    splashContainer.setAdlogoViewVisibility(View.VISIBLE);
                }
            }

            // A model value of 0 or less shows 3 seconds; a value of 5 sets countdownSeconds to 5
            // and shows 5.
            if (adModel.getCountdownSeconds() <= 0) {
                setCountdownTime(3);
            } else {
                countdownSeconds = adModel.getCountdownSeconds();
                setCountdownTime(countdownSeconds);
            }

            // The ad is bound to the container before setupAdViews adds the EmptyView and click
            // handling.
            bindAdData(adModel);
            setupAdViews();

        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtils.warn(StringTable.decode(new byte[]{},3), e.getMessage());
        }
    }

    @Override
    public void setPrice(Double price) {
        bidPrice = price;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * 绑定广告数据
     */
    private void bindAdData(AdModel ad) {
        if (ad != null) {
            if (splashContainer != null) {
                splashContainer.bindAd(ad);
            }
        }
    }

    public void bindViewCallback(FallbackClickHandler handler, EmptyView emptyView) {
        // On each check, the fallback handler is given the EmptyView, report params, slot id and
        // price; a click is allowed only after exposure has set contentReady.
        handler.setCallback(new FallbackClickHandler.ClickCondition() {
            @Override
            public boolean isSkipEnabled() {
                handler.setEmptyView(emptyView);
                handler.addParams(reportParams);
                handler.setAction(slotId);
                handler.setRatio(bidPrice);
                // 未曝光不做点击
                return contentReady.get();
            }
        });
    }

    @Override
    public void loss(Double price, String reason, String reasonCode) {
        // A repeated loss call is ignored after the first report.
        if (failReported) {
            return;
        }
        BidTracker.reportLoss(adModel, price, reason, reasonCode);
        failReported = true;
    }

    @Override
    public void win(Double price) {
        // A repeated win call is ignored after the first report.
        if (priceReported) {
            return;
        }
        BidTracker.reportWin(adModel, price);
        priceReported = true;
    }

    /**
     * Pixel positions shared between the down, move and up events of the slide-up listener.
     */
    private float lastY;
    private float downY;

}
