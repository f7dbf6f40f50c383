// Stand-in for the ad SDK's web-view widget (not served): a WebView that can refuse touches and tracks the page's
// playback state that the JS bridge sets.
package com.bytedance.sdk.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class SSWebView extends WebView {
    private boolean preventTouch;
    public boolean playing;
    public int playMode;

    public SSWebView(Context context) {
        super(context);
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
}
