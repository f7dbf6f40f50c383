// Stand-in for the ad SDK's web-view widget (not served): a WebView that can refuse touches and tracks the page's
// playback state that the JS bridge sets; it is its own holder for the bridge and the web-view pool.
package com.bytedance.sdk.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.bytedance.sdk.component.webview.WebViewHolder;
import com.bytedance.sdk.component.widget.web.BizWebView;

public class SSWebView extends BizWebView implements WebViewHolder {
    private boolean preventTouch;
    public boolean playing;
    public int playMode;
    public final android.util.SparseArray<Object> options = new android.util.SparseArray<>();
    private com.bytedance.sdk.component.widget.web.MaterialMeta materialMeta;

    // Told when the page shows or hides.
    public interface PageVisibilityListener {
        void setPageVisible(boolean visible);
    }

    public SSWebView(Context context) {
        super(context);
    }

    // The ad material that the page shows.
    public void setMaterialMeta(com.bytedance.sdk.component.widget.web.MaterialMeta materialMeta) {
        this.materialMeta = materialMeta;
    }

    public void setIsPreventTouchEvent(boolean prevent) {
        preventTouch = prevent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !preventTouch && super.onTouchEvent(event);
    }

    public void startPlayback(int source, int mode) {
        playing = true;
        playMode = mode;
    }

    public void stopPlayback() {
        playing = false;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    // Readies a used view for the pool: stops the page and forgets its history.
    public void I_() {
        stopLoading();
        clearHistory();
    }

    // Told how far the page has been scrolled down.
    public interface ScrollListener {
        void onScroll(int y);
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }

    public void setDisplayZoomControls(boolean enabled) {
        getSettings().setDisplayZoomControls(enabled);
    }

    public void setMixedContentMode(int mode) {
        getSettings().setMixedContentMode(mode);
    }

    public void setOption(int key, Object value) {
        options.put(key, value);
    }

    // Closes the page: stops it and frees the view.
    public void close() {
        stopPlayback();
        stopLoading();
        destroy();
    }
}
