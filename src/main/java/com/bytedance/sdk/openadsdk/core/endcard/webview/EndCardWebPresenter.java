/*
 * Drives an ad end card shown in a WebView inside the video activity: it builds the page URL from
 * the ad model, wires a JS bridge, a web client and two trackers, and forwards lifecycle,
 * visibility, focus, size and click events to the page as bridge events. The injection framework
 * fills the annotated fields and then calls invoke, which either sets everything up (action type
 * 0) or shows the prepared card. Later steps arrive as numbered messages on mainHandler, which
 * dispatches to the pause, resume, load, hide, destroy and tracking methods. The WebView is held
 * only through a weak reference, so the methods that touch it re-read it and return early once it
 * is gone. Clicks that arrive before the page reports ready are stored and replayed from the
 * result callback.
 */
package com.bytedance.sdk.openadsdk.core.endcard.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.WebCleaner;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardVideoCountdown;
import com.bytedance.sdk.openadsdk.core.component.reward.util.AdTextFormatter;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device.WebUtils;
import com.bytedance.sdk.openadsdk.core.endcard.webview.param.EndCardParam;
import com.bytedance.sdk.openadsdk.core.events.AdEventRecorder;
import com.bytedance.sdk.openadsdk.core.events.PageStateTracker;
import com.bytedance.sdk.openadsdk.core.fc.action.AdClickUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.widget.webview.AdWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebViewConfigurator;
import com.bytedance.sdk.openadsdk.core.callback.LifecycleListener;
import com.bytedance.sdk.openadsdk.core.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.callback.SizeProvider;
import com.bytedance.sdk.openadsdk.listener.CloseListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import shield.runtime.builder.util.BuilderDecoder;
import shield.runtime.text.codec.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an injected component: the annotated fields below are filled by key before invoke is
 * called, so none of them can be relied on in field initializers.
 */
@com.bytedance.sdk.component.inject.annotation.InjectComponent
public class EndCardWebPresenter implements com.bytedance.sdk.component.inject.runtime.api.ComponentAction {
    /**
     * Used for closing the page, the isFinishing checks that gate every bridge event, screen-size
     * fallbacks and the play-controller check in hideEndCard.
     */
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "activity")
    public TTBaseVideoActivity activity;
    /**
     * Created in initEndCard; until then it is null and every event sender returns without
     * sending.
     */
    public AdInteractionController jsBridge;
    /**
     * Created in initEndCard and set back to null by clearTracker, after which every logging call
     * in this class is skipped.
     */
    public AdEventRecorder eventTracker;
    public PageStateTracker playTracker;
    /**
     * Incremented for each intercepted request that no cached bitmap answered while the ad model
     * has a non-empty landing tag; the request itself still goes to the superclass.
     */
    public int interceptedCount = 0;
    public int pendingCount = 0;
    /**
     * Together with errorMessage, holds the last load error; each error callback overwrites both,
     * so only the most recent failure survives.
     */
    public int errorCode = 0;
    public String errorMessage = "";
    /**
     * Guards loadUrlOnce; it is never reset here, so the built url is loaded at most once per
     * presenter.
     */
    public boolean urlLoaded = false;
    /**
     * Set true only by a successful result callback; until then recordClick stores clicks instead
     * of sending them.
     */
    public boolean pageReady = false;
    /**
     * Starts true and is only ever cleared: main-frame request errors, HTTP errors on the built
     * url, and every legacy error callback set it to false.
     */
    public final AtomicBoolean pageLoadOk = new AtomicBoolean(true);
    /**
     * Built by buildUrl during initEndCard; onReceivedHttpError compares request URLs against it.
     */
    public String url;
    public AdWebViewClient webViewClient;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "material_meta")
    private AdModel materialMeta;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "event_tag")
    private String eventTag;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "end_card_param")
    private EndCardParam endCardParam;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "extra_map")
    private Map<String, Object> extraMap;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "is_reward")
    private boolean isReward;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "orientation")
    private int orientation;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "download_listener")
    private DownloadListener downloadListener;
    /**
     * Weak, so this presenter does not keep the view alive; callers must handle both a null
     * reference and a cleared one.
     */
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "web_view")
    private WeakReference<SSWebView> webViewRef;
    /**
     * 1 makes the card visible but fully transparent until resumeWebView restores alpha; 2 slides
     * it in; any other value just makes it visible.
     */
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "show_type")
    private int showType;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "end_card_height")
    private int endCardHeight;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "end_card_width")
    private int endCardWidth;
    /**
     * Any non-zero value makes invoke only show the card and skip all setup.
     */
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "action_type")
    private int actionType;
    @com.bytedance.sdk.component.inject.annotation.InjectField(key = "close_button")
    private View closeButton;
    /**
     * Looked up by buildCachedResponse and emptied in destroyWebView.
     */
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * These four coordinates, with clickTag, hold one click that arrived before the page was
     * ready; a second early click overwrites the first.
     */
    private double downX;
    private double upY;
    private double upX;
    private double downY;
    /**
     * True while a stored click waits to be replayed by the result callback.
     */
    private boolean jsParamsReady;
    private String clickTag;
    /**
     * Bound to the looper of the constructing thread; codes 1 to 14 each map to one method and any
     * other code is ignored.
     */
    private Handler mainHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    destroyWebView();
                    break;
                case 3:
                    notifyPlayTime();
                    break;
                case 2:
                    loadUrlOnce();
                    break;
                case 5:
                    clearTracker();
                    break;
                case 4:
                    hideEndCard();
                    break;
                case 7:
                    pause();
                    break;
                case 9:
                    resumeWebView();
                    break;
                case 11:
                    notifyPlayEnd();
                    break;
                case 10:
                    startTrack();
                    break;
                case 8:
                    finishPlayTrack();
                    break;
                case 6:
                    resume();
                    break;
                case 13:
                    resetTracker();
                    break;
                case 12:
                    stopTrack();
                    break;
                case 14:
                    loadPageUrl();
                    break;
                default:
            }
        }
    };
    /**
     * Claimed with getAndSet by both slide animations so that a show and a hide never run at once;
     * released in onAnimationEnd.
     */
    public AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * Gives the bridge the view's measured size, falling back to the screen size when the view is
     * gone or not yet measured; e.g. a measured width of 0 before the first layout makes getWidth
     * return the screen width.
     */
    public SizeProvider sizeProvider = new SizeProvider() {

        @Override
        public int getWidth() {
            SSWebView view = null;
            if (getWebViewRef(EndCardWebPresenter.this) != null) {
                view = (SSWebView) getWebViewRef(EndCardWebPresenter.this).get();
            }
            final int width = (view != null ? view.getMeasuredWidth() : -1);
            return width > 0 ? width : ScreenUtils2.getScreenWidth(activity);
        }

        @Override
        public int getHeight() {
            SSWebView view = null;
            if (getWebViewRef(EndCardWebPresenter.this) != null) {
                view = (SSWebView) getWebViewRef(EndCardWebPresenter.this).get();
            }
            final int height = (view != null ? view.getMeasuredHeight() : -1);
            return height > 0 ? height : ScreenUtils2.getScreenHeight(activity);
        }
    };
    /**
     * Lets the bridge pause the WebView or its timers; calls are dropped once the weak reference
     * no longer yields a view.
     */
    public LifecycleListener lifecycleListener = new LifecycleListener() {

        @Override
        public void onPauseTimers() {
            SSWebView view = null;
            if (getWebViewRef(EndCardWebPresenter.this) != null) {
                view = (SSWebView) getWebViewRef(EndCardWebPresenter.this).get();
            }
            if (view == null) {
                return;
            }
            view.pauseTimers();
        }

        @Override
        public void onPause() {
            SSWebView view = null;
            if (getWebViewRef(EndCardWebPresenter.this) != null) {
                view = (SSWebView) getWebViewRef(EndCardWebPresenter.this).get();
            }
            if (view == null) {
                return;
            }
            view.onPause();
        }
    };
    /**
     * Receives the page's load result from the bridge: success marks the page ready and flushes
     * any stored click before the result is reported.
     */
    private final ResultCallback resultCallback = new ResultCallback() {

        @Override
        public void onResult(boolean success, int code, String msg) {
            if (success) {
                pageReady = true;
                // Replay a click that arrived before the page was ready.
                if (isJsParamsReady(EndCardWebPresenter.this)) {
                    recordClick(getDownX(EndCardWebPresenter.this), getDownY(EndCardWebPresenter.this), getUpX(EndCardWebPresenter.this), getUpY(EndCardWebPresenter.this), getClickTag(EndCardWebPresenter.this));
                    // Cleared after the replay so the same click is not sent twice.
                    setJsParamsReady(EndCardWebPresenter.this, false);
                }
            }
            // Non-playable ads stop here, so their load results, even failures, never reach the
            // event tracker.
            if (!VideoInfoHolder.isPlayable(getMaterialMeta(EndCardWebPresenter.this))) {
                return;
            }
            onPlayResult(success, code, msg);
        }
    };
    /**
     * Closes the hosting page when the bridge asks for it.
     */
    private final CloseListener closeListener = new CloseListener() {

        @Override
        public void onClose() {
            activity.closePage();
        }
    };

    /**
     * These static accessors let the anonymous inner classes read and write private state through
     * the outer instance.
     */
    public static double getUpX(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.upX;
    }

    public static AdModel getMaterialMeta(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.materialMeta;
    }

    public static double getUpY(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.upY;
    }

    public static double getDownX(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.downX;
    }

    public static double getDownY(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.downY;
    }

    public static boolean isJsParamsReady(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.jsParamsReady;
    }

    public static String getClickTag(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.clickTag;
    }

    public static WebResourceResponse interceptResponse(EndCardWebPresenter endCardWebPresenter, String url) {
        return endCardWebPresenter.buildCachedResponse(url);
    }

    public static void reportViewSize(EndCardWebPresenter endCardWebPresenter, int width, int height) {
        endCardWebPresenter.sendViewSize(width, height);
    }

    /**
     * Returns the value it stored, so a caller can set and test in one expression.
     */
    public static boolean setJsParamsReady(EndCardWebPresenter endCardWebPresenter, boolean ready) {
        endCardWebPresenter.jsParamsReady = ready;
        return ready;
    }

    /**
     * Setup order matters: the layout listener is added first so the first layout is not missed,
     * and initEndCard must run before initWebClient because the web and chrome clients take
     * jsBridge and playTracker at construction and would otherwise receive null. Always returns
     * true.
     */
    @Override
    public boolean invoke(Map<String, Object> map, Map<String, Object> map2, com.bytedance.sdk.component.inject.runtime.InvokeContext context) {
        if (this.actionType != 0) {
            showEndCard();
        } else {
            waitForLayout();
            initEndCard();
            initWebClient();
            initEndCardParam();
        }
        return true;
    }

    /**
     * Pauses the view and tells the page it is hidden, sending the same focus pair that resume
     * sends for a hidden view; page events are skipped when no bridge exists yet.
     */
    public void pause() {
        SSWebView view = null;
        if (this.webViewRef != null) {
            view = this.webViewRef.get();
        }
        if (view != null) {
            view.onPause();
        }
        if (this.jsBridge != null) {
            this.jsBridge.onPause();
            this.jsBridge.onVisibilityChanged(false);
            notifyVisibility(false);
            notifyFocusState(true, false);
        }
        if (this.webViewClient != null) {
            // Lets the web client start timing from this pause.
            this.webViewClient.enableTimestamp();
        }
    }

    /**
     * Resumes the view and reports visibility from the view's real state (0 is VISIBLE), so a
     * resume while the card is hidden still tells the page it is not visible. If the view is gone
     * the bridge is resumed but no visibility events are sent.
     */
    public void resume() {
        SSWebView view = null;
        if (this.webViewRef != null) {
            view = this.webViewRef.get();
        }
        if (view != null) {
            view.onResume();
        }
        if (this.jsBridge != null) {
            this.jsBridge.onResume();
            if (view != null) {
                if (view.getVisibility() == 0) {
                    this.jsBridge.onVisibilityChanged(true);
                    notifyVisibility(true);
                    notifyFocusState(false, true);
                } else {
                    this.jsBridge.onVisibilityChanged(false);
                    notifyVisibility(false);
                    notifyFocusState(true, false);
                }
            }
        }
        if (this.playTracker != null) {
            this.playTracker.markResumed();
        }
        if (this.webViewClient != null) {
            this.webViewClient.recordActionTime(false);
        }
    }

    public void startTrack() {
        if (this.eventTracker != null) {
            this.eventTracker.logStart();
        }
    }

    public void finishPlayTrack() {
        if (this.playTracker != null) {
            this.playTracker.reportLoadFinish();
        }
    }

    /**
     * Undoes the pause done by the lifecycle listener, including the global timers, and restores
     * full alpha so a card shown transparently with showType 1 becomes visible; the scroll
     * listener is attached only here.
     */
    public void resumeWebView() {
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        view.onResume();
        view.resumeTimers();
        ScreenUtils2.setViewAlpha(view, 1.0f);
        bindScrollListener();
    }

    public void stopTrack() {
        if (this.eventTracker != null) {
            this.eventTracker.logPlayStop();
        }
    }

    public void notifyPlayEnd() {
        if (this.eventTracker != null) {
            this.eventTracker.logFinish();
        }
    }

    /**
     * Tears down in order: the view is unbound and released before destroy, the reference is
     * cleared so later messages return early, the bridge is destroyed, and the tracker is marked
     * ended before its final flush. Safe to call twice because each step checks for null.
     */
    public void destroyWebView() {
        SSWebView view = null;
        if (this.webViewRef != null) {
            view = this.webViewRef.get();
        }
        if (view != null) {
            WebCleaner.unbind(this.activity, view);
            WebCleaner.release(view);
            view.destroy();
        }
        if (this.webViewRef != null) {
            this.webViewRef.clear();
        }
        if (this.jsBridge != null) {
            this.jsBridge.onDestroy();
        }
        if (this.eventTracker != null) {
            this.eventTracker.setEnded(true);
            this.eventTracker.flush();
        }
        if (this.playTracker != null) {
            this.playTracker.release();
        }
        this.bitmapCache.clear();
    }

    /**
     * After this, destroyWebView no longer flushes the event tracker.
     */
    public void clearTracker() {
        this.eventTracker = null;
    }

    public void resetTracker() {
        if (this.eventTracker != null) {
            this.eventTracker.logSnapshot();
            this.eventTracker.logDefault();
        }
    }

    /**
     * Loads a fixed string address instead of url and leaves urlLoaded untouched.
     */
    public void loadPageUrl() {
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        view.loadUrl(StringDecoder.decode(new byte[]{}, 254));
    }

    public static WeakReference getWebViewRef(EndCardWebPresenter endCardWebPresenter) {
        return endCardWebPresenter.webViewRef;
    }

    /**
     * The flag is set only after loadUrl is issued, so a message that arrives while the view is
     * gone leaves the load pending for a later attempt.
     */
    public void loadUrlOnce() {
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        if (!this.urlLoaded) {
            view.loadUrl(this.url);
            this.urlLoaded = true;
        }
    }

    /**
     * With a RewardVideoCountdown controller the card slides out and is hidden when the animation
     * ends; otherwise it is set to GONE (8) at once.
     */
    public void hideEndCard() {
        if (this.activity.getPlayController() instanceof RewardVideoCountdown) {
            animateHide();
            return;
        }
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        ScreenUtils2.setVisibilitySafe(view, 8);
    }

    /**
     * Builds the trackers and the bridge for the current view. The event tracker must exist before
     * the bridge because the bridge is given it, and buildUrl must run before setUrl because
     * hasCustomQueryParam reads url.
     */
    public void initEndCard() {
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        JSONObject endCardJsonObject = new JSONObject();
        this.eventTracker = new AdEventRecorder(this.eventTag, this.materialMeta, endCardJsonObject);
        this.eventTracker.putValue(endCardJsonObject, TextDecoder.decode(new byte[]{}, 194), (Object) 2);
        this.playTracker = new PageStateTracker(this.materialMeta, view).setReportEnabled(true);
        this.playTracker.setReady(true);
        buildUrl();
        // The page label is chosen in order: custom query parameter first, then reward versus
        // non-reward.
        this.playTracker.setUrl(hasCustomQueryParam() ? StringDecoder.decode(new byte[]{}, 138) : (this.isReward ? StringDecoder.decode(new byte[]{}, 247) : StringDecoder.decode(new byte[]{}, 223)));
        this.jsBridge = new AdInteractionController(this.activity) {
        };
        // The source type is 7 for reward ads and 5 otherwise; the bridge gets this presenter's
        // size provider, lifecycle listener and close listener.
        this.jsBridge.setWebView(view).setMaterialMeta(this.materialMeta).setTrackInfo(this.materialMeta.getTrackInfo()).setRawJson(this.materialMeta.getRawJson()).setSourceType(this.isReward ? 7 : 5).setSizeProvider(this.sizeProvider).setAdName(AppUtils.getAdName(this.materialMeta)).bindView(view).setInteractionType(AppUtils.getInteractionType(this.materialMeta)).setEventTracker(this.eventTracker).setEventTag(this.eventTag).setExtraMap(this.extraMap).setLifecycleListener(this.lifecycleListener).setCloseButton(this.closeButton).setCloseListener(this.closeListener);
        // Attached last, so a result cannot arrive before the bridge is fully configured.
        this.jsBridge.setResultCallback(this.resultCallback);
    }

    public void notifyPlayTime() {
        if (this.playTracker != null) {
            this.playTracker.setReadyTime(System.currentTimeMillis());
        }
    }

    /**
     * Starts from the model's cover URL and returns early when it is empty, leaving url without
     * any suffix. For orientation 1 one of two suffixes is chosen by whether the URL already
     * contains a marker; then height, width and ratio are appended in that order, e.g. height 800,
     * width 600 and ratio 1.5 add 800, 600 and 1.5 after their separators, and keywords are added
     * last.
     */
    private void buildUrl() {
        this.url = VideoInfoHolder.getCoverUrl(this.materialMeta);
        // Read before the empty check; it is only used when a URL exists.
        float rb = this.materialMeta.getSizeRatio();
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        if (this.orientation == 1) {
            if (this.url.contains(TextDecoder.decode(new byte[]{}, 161))) {
                StringBuilder builder = new StringBuilder().append(this.url);
                this.url = BuilderDecoder.appendDecoded(new byte[]{}, 56, builder);
            } else {
                StringBuilder builder = new StringBuilder().append(this.url);
                this.url = BuilderDecoder.appendDecoded(new byte[]{}, 102, builder);
            }
        }
        // Append the end card size and aspect ratio as query parameters.
        if (this.url.contains(TextDecoder.decode(new byte[]{}, 209))) {
            this.url += StringDecoder.decode(new byte[]{}, 242) + this.endCardHeight + TextDecoder.decode(new byte[]{}, 142) + this.endCardWidth + TextDecoder.decode(new byte[]{}, 126) + rb;
        } else {
            this.url += TextDecoder.decode(new byte[]{}, 158) + this.endCardHeight + StringDecoder.decode(new byte[]{}, 122) + this.endCardWidth + StringDecoder.decode(new byte[]{}, 131) + rb;
        }
        this.url = AdTextFormatter.appendKeywords(this.url);
    }

    /**
     * Skipped once the activity is finishing; bridge exceptions are logged and never propagate to
     * the caller.
     */
    public void setPageVisible(boolean visible) {
        if (this.jsBridge == null || this.activity.isFinishing()) {
            return;
        }
        try {
            this.jsBridge.onVisibilityChanged(visible);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * Sends visibility as an integer flag, 1 for visible and 0 for hidden.
     */
    public void notifyVisibility(boolean visible) {
        if (this.jsBridge == null || this.activity.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 45), visible ? 1 : 0);
            this.jsBridge.sendEvent(TextDecoder.decode(new byte[]{}, 158), json);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * Sends both booleans in one event; pause and hidden resume send (true, false), show and
     * visible resume send (false, true).
     */
    public void notifyFocusState(boolean focused, boolean visible) {
        if (this.jsBridge == null || this.activity.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 30), focused);
            json.put(TextDecoder.decode(new byte[]{}, 101), visible);
            this.jsBridge.sendEvent(StringDecoder.decode(new byte[]{}, 69), json);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * A click is dropped entirely when there is no bridge or the activity is finishing; it is only
     * stored when the bridge exists but the page is not ready. A JSON failure silently drops the
     * click.
     */
    public void recordClick(double downX, double downY, double upX, double upY, String clickTag) {
        if (this.jsBridge == null || this.activity.isFinishing()) {
            return;
        }
        // Keep the click until the page reports it is ready.
        if (!this.pageReady) {
            this.downX = downX;
            this.downY = downY;
            this.upY = upY;
            this.upX = upX;
            this.clickTag = clickTag;
            this.jsParamsReady = true;
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 194), downX);
            json.put(TextDecoder.decode(new byte[]{}, 197), downY);
            json.put(StringDecoder.decode(new byte[]{}, 143), upX);
            json.put(TextDecoder.decode(new byte[]{}, 5), upY);
            json.put(TextDecoder.decode(new byte[]{}, 132), clickTag);
            this.jsBridge.sendEvent(StringDecoder.decode(new byte[]{}, 114), json);
        } catch (JSONException e) {}
    }

    /**
     * Sends the measured width and height as one bridge event; nothing is sent without a bridge or
     * while finishing.
     */
    private void sendViewSize(int width, int height) {
        if (this.jsBridge != null && !this.activity.isFinishing()) {
            try {
                JSONObject json = new JSONObject();
                json.put(TextDecoder.decode(new byte[]{}, 194), width);
                json.put(StringDecoder.decode(new byte[]{}, 194), height);
                this.jsBridge.sendEvent(TextDecoder.decode(new byte[]{}, 124), json);
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    /**
     * The listener removes itself on the first layout pass, so only the first measured size is
     * reported, and only if the view is visible at that moment; a view hidden then never reports
     * its size from here.
     */
    public void waitForLayout() {
        if (this.webViewRef == null) {
            return;
        }
        final SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (view == null) {
                    return;
                }
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver == null) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                if (view.getVisibility() == 0) {
                    reportViewSize(EndCardWebPresenter.this, measuredWidth, measuredHeight);
                }
            }
        });
    }

    /**
     * Does nothing when no end card parameter was injected; otherwise passes a fresh empty
     * subclass instance to bind.
     */
    private void initEndCardParam() {
        if (this.endCardParam == null) {
            return;
        }
        this.endCardParam.bind(new EndCardParam() {

        });
    }

    private void bindScrollListener() {
        if (this.jsBridge == null) {
            return;
        }
        // The listener reads the jsBridge field on each scroll, so scrolls go to whichever bridge
        // is current and are dropped if it becomes null.
        this.jsBridge.setScrollListener(new SSWebView.ScrollListener() {

            @Override
            public void onScroll(int i) {
                AdInteractionController current = EndCardWebPresenter.this.jsBridge;
                if (current != null) {
                    current.onWebScroll(i);
                }
            }
        });
    }

    /**
     * Requires initEndCard to have run, since the clients take jsBridge and playTracker now, and
     * requires materialMeta to be set because its track tag is read here.
     */
    public void initWebClient() {
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        this.webViewClient = new AdWebViewClient(this.activity, this.jsBridge, this.materialMeta.getTrackTag(), this.playTracker) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
                // A cached bitmap, when found, answers the request before the default handling.
                WebResourceResponse buildCachedResponse = interceptResponse(EndCardWebPresenter.this, str);
                if (buildCachedResponse != null) {
                    return buildCachedResponse;
                }
                return super.shouldInterceptRequest(webView, str);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                try {
                    String uri = webResourceRequest.getUrl().toString();
                    // Without an ad model there is no cache lookup and no counting.
                    if (getMaterialMeta(EndCardWebPresenter.this) == null) {
                        return super.shouldInterceptRequest(webView, uri);
                    }
                    WebResourceResponse buildCachedResponse = interceptResponse(EndCardWebPresenter.this, uri);
                    if (buildCachedResponse != null) {
                        return buildCachedResponse;
                    }
                    if (TextUtils.isEmpty(getMaterialMeta(EndCardWebPresenter.this).getLandingTag())) {
                        return super.shouldInterceptRequest(webView, uri);
                    }
                    EndCardWebPresenter endCardWebPresenter = EndCardWebPresenter.this;
                    endCardWebPresenter.interceptedCount = endCardWebPresenter.interceptedCount + 1;
                    return super.shouldInterceptRequest(webView, uri);
                } catch (Throwable th) {
                    // Any exception while handling falls back to the default handling of the
                    // original request.
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
            }

            @Override
            @TargetApi(value = 23)
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Only main-frame failures mark the page as failed; subresource errors are still
                // logged and still overwrite errorCode and errorMessage.
                if (webResourceRequest.isForMainFrame()) {
                    EndCardWebPresenter.this.pageLoadOk.set(false);
                }
                if (EndCardWebPresenter.this.eventTracker != null) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put(StringDecoder.decode(new byte[]{}, 196), webResourceError.getErrorCode());
                        json.put(StringDecoder.decode(new byte[]{}, 205), webResourceError.getDescription());
                        EndCardWebPresenter.this.eventTracker.logJson(json);
                    } catch (JSONException e) {
                    }
                }
                EndCardWebPresenter.this.errorCode = webResourceError.getErrorCode();
                EndCardWebPresenter.this.errorMessage = String.valueOf(webResourceError.getDescription());
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            @TargetApi(value = 21)
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                if (EndCardWebPresenter.this.eventTracker != null) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put(TextDecoder.decode(new byte[]{}, 160), webResourceResponse.getStatusCode());
                        json.put(TextDecoder.decode(new byte[]{}, 62), webResourceResponse.getReasonPhrase());
                        EndCardWebPresenter.this.eventTracker.logJson(json);
                    } catch (JSONException e) {
                    }
                }
                // HTTP errors change the page state only for a request whose URL string equals the
                // built url exactly; other requests are just logged.
                if (EndCardWebPresenter.this.url.equals(String.valueOf(webResourceRequest.getUrl()))) {
                    if (webResourceRequest.isForMainFrame()) {
                        EndCardWebPresenter.this.pageLoadOk.set(false);
                    }
                    if (webResourceResponse != null) {
                        EndCardWebPresenter.this.errorCode = webResourceResponse.getStatusCode();
                        // The stored message is a fixed string, not the server's reason phrase.
                        EndCardWebPresenter.this.errorMessage = TextDecoder.decode(new byte[]{}, 153);
                    }
                }
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String errorMessage, String failingUrl) {
                // This older callback marks the page failed without any frame check.
                EndCardWebPresenter.this.pageLoadOk.set(false);
                EndCardWebPresenter.this.errorCode = errorCode;
                EndCardWebPresenter.this.errorMessage = errorMessage;
                if (EndCardWebPresenter.this.eventTracker != null) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put(TextDecoder.decode(new byte[]{}, 205), errorCode);
                        json.put(StringDecoder.decode(new byte[]{}, 87), errorMessage);
                        EndCardWebPresenter.this.eventTracker.logJson(json);
                    } catch (JSONException e) {
                    }
                }
                super.onReceivedError(webView, errorCode, errorMessage, failingUrl);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                // Logs page start and, in onPageFinished, page show, before the superclass
                // handling runs.
                if (EndCardWebPresenter.this.eventTracker != null) {
                    EndCardWebPresenter.this.eventTracker.logCreate();
                }
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                if (EndCardWebPresenter.this.eventTracker != null) {
                    EndCardWebPresenter.this.eventTracker.logShow();
                }
                super.onPageFinished(webView, str);
            }
        };
        // The client is set before configureWebView so settings apply to a view that already
        // routes loads through this client; -1 makes the background opaque white.
        view.setWebViewClient(this.webViewClient);
        configureWebView(view);
        view.setBackgroundColor(-1);
        view.setDisplayZoomControls(false);
        // Progress is passed to the superclass unchanged.
        view.setWebChromeClient(new AdWebChromeClient(this.jsBridge, this.playTracker) {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        view.setDownloadListener(this.downloadListener);
    }

    /**
     * Success marks the card visible in the tracker; failure logs the code and message. Nothing
     * happens after clearTracker.
     */
    public void onPlayResult(boolean isSucceed, int errorCode, String errorMessage) {
        if (this.eventTracker == null) {
            return;
        }
        if (isSucceed) {
            this.eventTracker.markVisible();
        } else {
            this.eventTracker.logCode(errorCode, errorMessage);
        }
    }

    /**
     * Returns false for a null url or one that cannot be parsed, so callers get the label fallback
     * instead of an exception.
     */
    public boolean hasCustomQueryParam() {
        if (this.url == null) {
            return false;
        }
        try {
            return Uri.parse(this.url).getQueryParameterNames().contains(StringDecoder.decode(new byte[]{}, 153));
        } catch (Exception e) {
            return false;
        }
    }

    // Answers the request from the in-memory bitmap cache, if present.
    private WebResourceResponse buildCachedResponse(String url) {
        // Only URLs with a fixed prefix are looked up; the cache key is the URL with a fixed
        // substring removed.
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, 13))) {
            return null;
        }
        Bitmap bitmap = this.bitmapCache.get(url.replace(TextDecoder.decode(new byte[]{}, 103), ""));
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is re-encoded as PNG on every request; PNG is lossless, so the quality value
        // has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return new WebResourceResponse(TextDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 101), new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
    }

    public void configureWebView(SSWebView webView) {
        if (webView == null) {
            return;
        }
        // Turns off hardware acceleration and zoom, then adds a user agent suffix with the SDK
        // version and the model's open-ad flag, resets text zoom, and allows mixed content in
        // compatibility mode.
        WebViewConfigurator.create(this.activity).setHardwareAccelerated(false).setZoomEnabled(false).apply(webView);
        WebUtils.setUserAgentSuffix(webView, SdkVersion.getVersionName(), this.materialMeta.isOpenAd());
        ScreenUtils2.resetWebTextZoom(webView);
        webView.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Slides the view up from one screen height below to its place over one second; the animating
     * flag stops a second show or hide from starting meanwhile, and failures are logged.
     */
    private void animateShow() {
        if (this.animating.getAndSet(true)) {
            return;
        }
        if (this.webViewRef == null) {
            return;
        }
        final SSWebView view = this.webViewRef.get();
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 4), ScreenUtils2.getScreenHeight(this.activity), 0.0f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(1000L);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating.set(false);
                }
            });
            animator.start();
        } catch (Throwable th) {
            LogUtils.error(th);
        }
    }

    /**
     * Slides the view down by one screen height over one second and sets it to GONE only when the
     * animation ends, then releases the animating flag.
     */
    private void animateHide() {
        if (this.animating.getAndSet(true)) {
            return;
        }
        if (this.webViewRef == null) {
            return;
        }
        final SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 65), 0.0f, ScreenUtils2.getScreenHeight(this.activity));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000L);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                ScreenUtils2.setVisibilitySafe(view, 8);
                animating.set(false);
            }
        });
        animator.start();
    }

    /**
     * Makes the view visible first so a transparent or sliding start still ends visible, then
     * tells the bridge the card is shown and sends visibility, bridge visibility and focus events
     * to the page.
     */
    public void showEndCard() {
        if (this.webViewRef == null) {
            return;
        }
        SSWebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        ScreenUtils2.setVisibilitySafe(view, 0);
        if (this.showType == 1) {
            ScreenUtils2.setViewAlpha(view, 0.0f);
        }
        if (this.showType == 2) {
            animateShow();
        }
        if (this.jsBridge != null) {
            this.jsBridge.onShow(AppUtils.getAdName(this.materialMeta), false);
        }
        notifyVisibility(true);
        setPageVisible(true);
        notifyFocusState(false, true);
    }
}
