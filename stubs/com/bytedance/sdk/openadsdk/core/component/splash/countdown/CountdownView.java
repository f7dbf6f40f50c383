// Stand-in for the ad SDK's splash countdown view (SDK internal, not served): shows the seconds left, counts them down
// once a second while it is not paused, and tells its listener when they reach 0.
package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class CountdownView extends TextView {
    private int seconds;
    private boolean paused;
    private CountdownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                setSeconds(seconds - 1);
            }
            if (seconds > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onFinish();
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public void setSeconds(int seconds) {
        this.seconds = Math.max(0, seconds);
        setText(String.valueOf(this.seconds));
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void start() {
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }
}
