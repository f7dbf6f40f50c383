// Stand-in for the ad SDK's hint overlay touch listener (SDK internal, not served): an upward drag of at least the
// given distance (in pixels) over the overlay is a swipe (onCloseClick); any other touch ends with onClose.
package com.bytedance.sdk.openadsdk.core.ugeno.video;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TouchCloseListener implements View.OnTouchListener {
    private final CloseCallback callback;
    private final int distance;
    private float downY;

    public TouchCloseListener(Context context, CloseCallback callback, int distance) {
        this.callback = callback;
        this.distance = distance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (downY - event.getRawY() >= distance) {
                    callback.onCloseClick();
                } else {
                    callback.onClose();
                }
                return true;
            default:
                return true;
        }
    }

    public interface CloseCallback {
        void onClose();

        void onCloseClick();
    }
}
