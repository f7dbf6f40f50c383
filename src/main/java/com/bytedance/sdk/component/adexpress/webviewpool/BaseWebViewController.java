/*
 * Drives one web view through rendering an ad and reports the outcome to a RenderResultCallback.
 * The constructor obtains a view, taking one from WebViewPool first and creating a new one only
 * when the pool is empty; fromPool remembers which happened. render() checks the view, the url and
 * the materials, then either runs a script in a pooled view or loads the url in a fresh one. The
 * page's size later arrives through onSizeChanged, which hops to the main thread and either sizes
 * the view and reports success or reports failure. release() runs once, either on request or when
 * the bound activity is destroyed, and returns full-screen views to a pool while destroying all
 * others.
 */
package com.bytedance.sdk.component.adexpress.webviewpool;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.ActivityLifecycleListener;
import com.bytedance.sdk.component.adexpress.ClickInfo;
import com.bytedance.sdk.component.adexpress.cache.BaseRewardPage;
import com.bytedance.sdk.component.adexpress.image.DimensionUtils;
import com.bytedance.sdk.component.adexpress.theme.ThemeChangeListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.timeout.AdClickListener;
import com.bytedance.sdk.component.adexpress.timeout.AdController;
import com.bytedance.sdk.component.adexpress.timeout.AdRenderListener;
import com.bytedance.sdk.component.adexpress.timeout.AdSize;
import com.bytedance.sdk.component.adexpress.timeout.AdSizeListener;
import com.bytedance.sdk.component.adexpress.timeout.RenderResultCallback;
import com.bytedance.sdk.component.utils.ViewUtils;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.BizWebView;
import com.guard.strings.runtime.StringCodec;

import java.util.concurrent.atomic.AtomicBoolean;

import obfuscation.text.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Subclasses supply onRenderResult and onDestroy, and can override getRenderType to reach the
 * render-type-9 branches, since this class returns 0.
 */
public abstract class BaseWebViewController implements AdRenderListener, AdSizeListener, ThemeChangeListener, ActivityLifecycleListener {
    /**
     * Hash of the activity recorded by bindActivity; 0 means no activity is bound, so
     * onActivityDestroyed ignores every activity.
     */
    private int activityHash;
    public SSWebView webView;
    private AdClickListener callback;
    private boolean paused;
    public boolean fullScreen;
    /**
     * Volatile because render() sets it and onSizeChanged may read it from another thread.
     */
    private volatile RenderResultCallback renderCallback;
    private AdController request;
    private Context context;
    private String url;
    public JSONObject materials;
    private boolean fromPool = false;
    private String poolKey;
    public int renderType = 8; //默认渲染类型
    /**
     * Set by release() so that later calls return early and the view is not recycled or destroyed
     * twice.
     */
    public AtomicBoolean released = new AtomicBoolean(false);
    private boolean isVideo = false;

    //region [构造函数]
    public BaseWebViewController(Context context, AdController request, ThemeStatusBroadcastReceiver receiver) {
        this.context = context;
        this.request = request;
        this.poolKey = request.getPoolKey();
        receiver.register(this);

        // Both branches try the pool first. They differ only in the fallback: ensureWebView wraps
        // the application context in a MutableContextWrapper, while this branch builds the view
        // directly on AdContext.getContext() and leaves webView null if that is also null.
        if (AdContext.isWebViewPoolEnabled()) {
            ensureWebView();

        } else {
            webView = obtainPooledWebView();
            if (webView == null) {
                if (AdContext.getContext() != null) {
                    this.webView = new SSWebView(AdContext.getContext());
                }
            } else {
                this.fromPool = true;
            }
        }
    }
    //endregion [构造函数]

    public abstract void onRenderResult(int renderType);

    public void onPrepare() {

    }

    public abstract void onDestroy();

    /**
     * The pool must match the one obtainPooledWebView took from, which is chosen by the same
     * request flag, so views return to the list they came from.
     */
    private void recycleWebView() {
        if (request.usesSecondaryPool()) {
            WebViewPool.getInstance().recycleToSecondary(webView);
        } else {
            WebViewPool.getInstance().recycleView(webView);
        }
    }


    /**
     * Falls back to AdContext's context when none was passed in. If both are null, webView stays
     * null and render() later fails with code 102.
     */
    private void ensureWebView() {
        if (context == null && AdContext.getContext() != null) {
            context = AdContext.getContext();
        }
        if (context != null) {
            webView = obtainPooledWebView();
            if (webView == null) {
                webView = new SSWebView(new MutableContextWrapper(context.getApplicationContext()));
            } else {
                this.fromPool = true;
            }
        }
    }

    private SSWebView obtainPooledWebView() {
        if (request.usesSecondaryPool()) {
            return WebViewPool.getInstance().obtainFromSecondary(context, poolKey);
        } else {
            return WebViewPool.getInstance().obtainFromPrimary(context, poolKey);
        }
    }

    public void onStateChanged(boolean fullScreen, int renderType) {

    }

    /**
     * Rejects a null size outright. A non-positive dimension is rejected only when getRenderType()
     * is 0. For example, width 0 and height 250 fail with code 105 here, but would pass through if
     * a subclass returned 9. Sizing touches views, so the rest always runs on the main looper,
     * either inline or posted.
     */
    @Override
    public void onSizeChanged(final AdSize size) {
        if (size == null) {
            if (renderCallback != null) {
                renderCallback.onRenderFail(105, StringDecoder.decode(new byte[0], 49));
            }
            return;
        }
        final boolean fullScreenSize = size.isFullScreen();
        final float width = (float) size.getWidth();
        final float height = (float) size.getHeight();
        if (getRenderType() == 0) {
            if (width <= 0 || height <= 0) {
                if (renderCallback != null) {
                    renderCallback.onRenderFail(105, StringCodec.decode(new byte[0], 247) + width + StringCodec.decode(new byte[0], 83) + height);
                }
                return;
            }
        }

        fullScreen = fullScreenSize;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applySize(size, width, height);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    applySize(size, width, height);
                }
            });
        }
    }

    /**
     * Success needs both full screen and not paused. A non-full-screen size destroys the view
     * before the error is reported. A full-screen size while paused keeps the view and only
     * reports the error. In both failure cases, size.getMode() is the error code and
     * size.getSize() is the message.
     */
    public void applySize(AdSize size, float width, float height) {
        onStateChanged(fullScreen, size.getMode());
        if (fullScreen && !paused) {
            setWebViewSize(width, height);
            onRenderResult(renderType);
            if (renderCallback != null) {
                renderCallback.onRenderSuccess(getSSWebView(), size);
            }
        } else {
            if (!fullScreen) {
                //销毁webView
                WebViewPool.getInstance().destroyView(webView);
            }
            notifyError(size.getMode(), size.getSize());
        }
    }

    /**
     * With the pool enabled and render type 9, the view fills its parent (-1 is MATCH_PARENT).
     * Otherwise, dp values are converted to pixels through DimensionUtils. The existing params are
     * cast to FrameLayout.LayoutParams, so the view's current params must be of that type or the
     * cast throws.
     */
    @UiThread
    public void setWebViewSize(float width, float height) {
        request.getRecorder().onSizeApplied();
        if (AdContext.isWebViewPoolEnabled() && getRenderType() == 9) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getSSWebView().getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            }
            layoutParams.width = -1;
            layoutParams.height = -1;
            getSSWebView().setLayoutParams(layoutParams);
        } else {
            int realWidth = (int) DimensionUtils.dpToPxRounded(context, width);
            int realHeight = (int) DimensionUtils.dpToPxRounded(context, height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getSSWebView().getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(realWidth, realHeight);
            }
            layoutParams.width = realWidth;
            layoutParams.height = realHeight;
            getSSWebView().setLayoutParams(layoutParams);
        }
    }

    private void notifyError(int code, String message) {
        if (renderCallback != null) {
            renderCallback.onRenderFail(code, message);
        }
    }

    @Override
    public void onAdClick(View view, int state, ClickInfo clickInfo) {
        if (callback != null) {
            callback.onAdClick(view, state, clickInfo);
        }
    }

    @Override
    public void onAdClickWithType(View view, int state, ClickInfo clickInfo, int clickType) {
        if (callback != null) {
            callback.onAdClickWithType(view, state, clickInfo, clickType);
        }
    }

    private int activityHash(Activity activity) {
        return activity.hashCode();
    }

    /**
     * Only the activity recorded by bindActivity triggers cleanup. Any other activity, a null
     * activity, or no binding at all is ignored.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityHash == 0 || activity == null || activity.hashCode() != activityHash) {
            return;
        }
        release();
        onReleased();
    }

    public void onReleased() {

    }

//region [对外接口]

    public void resumeWebViewTimers() {
        if (getSSWebView() == null) {
            return;
        }
        try {
            getSSWebView().getWebView().resumeTimers();
        } catch (Exception ignored) {
        }
    }

    /**
     * The view must already be attached to an activity's hierarchy. Otherwise no activity is
     * found, and destruction of that activity will not release this controller.
     */
    public void bindActivity() {
        onPrepare();
        Activity activity = ViewUtils.getActivity(webView);
        if (activity != null) {
            activityHash = activityHash(activity);
        }
    }

    public AdController getRequest() {
        return request;
    }

    /**
     * The view is detached from its parent before pooling, so a pooled view can be added to a new
     * layout later. Full-screen views are recycled into the matching pool, and all others are
     * destroyed.
     */
    public void release() {
        if (released.get()) {
            return;
        }
        released.set(true);
        onDestroy();
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        if (fullScreen) {
            recycleWebView();
        } else {
            WebViewPool.getInstance().destroyView(webView);
        }
    }


    public SSWebView getRenderedView() {
        return getSSWebView();
    }

    @Override
    public View getView() {
        return getRenderedView();
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public SSWebView getSSWebView() {
        return webView;
    }


    public void setCallback(AdClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void render(RenderResultCallback renderCallback) {
        this.renderCallback = renderCallback;
        if (getSSWebView() == null || getSSWebView().getWebView() == null) {
            renderCallback.onRenderFail(102, StringDecoder.decode(new byte[0], 161) + (getSSWebView() == null) + StringDecoder.decode(new byte[0], 132));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            renderCallback.onRenderFail(102, StringDecoder.decode(new byte[0], 246));
            return;
        }

        // On the primary path, materials must be a valid payload unless this is video, and video
        // additionally needs valid items. On the secondary path, materials are validated only for
        // render type 9.
        if (!request.usesSecondaryPool()) {
            if ((isVideo || BaseRewardPage.isValidPayload(materials))) {

            } else {
                renderCallback.onRenderFail(103, StringDecoder.decode(new byte[0], 84) + (materials == null));
                return;
            }
            if (isVideo && !BaseRewardPage.hasValidItems(materials)) {
                renderCallback.onRenderFail(103, StringDecoder.decode(new byte[0], 17) + (materials == null));
                return;
            }
        } else if (getRenderType() == 9) {
            if (!BaseRewardPage.isValidResponse(materials)) {
                renderCallback.onRenderFail(103, StringDecoder.decode(new byte[0], 9) + (materials == null));
                return;
            }
        }

        request.getRecorder().setFromPool(fromPool);
        // A pooled view already holds a loaded page, so it gets a script instead of a new url
        // load. If the script step throws, the view is destroyed rather than reused. A fresh view
        // loads the url.
        if (fromPool) {
            try {
                String js = StringDecoder.decode(new byte[0], 97);
                webView.clearView();
                request.getRecorder().onLoadStart();
                WebViewUtils.loadJavascript(webView.getWebView(), js);
            } catch (Exception e) {
                WebViewPool.getInstance().destroyView(webView);
                renderCallback.onRenderFail(102, StringDecoder.decode(new byte[0], 147) + e.getMessage());
                return;
            }
        } else {
            BizWebView view = getSSWebView();
            view.clearView();
            request.getRecorder().onLoadStart();
            view.loadUrl(url);
        }
    }

//endregion [对外接口]

}
