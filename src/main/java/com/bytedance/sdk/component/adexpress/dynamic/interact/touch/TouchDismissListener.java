/*
 * Turns touch gestures on a view into dismiss callbacks. ACTION_DOWN records the start point and
 * ACTION_UP records the end point. In tap mode (slideToDismiss false) any release dismisses at
 * once. In slide mode the straight-line distance between the two points, converted to dp, must
 * exceed the threshold.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import android.view.MotionEvent;
import android.view.View;

import app.util.strings.codec.text.TextDecoder;
import com.codec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.interact.DismissListener;
import com.bytedance.sdk.component.adexpress.image.ScreenUtils2;

public class TouchDismissListener implements View.OnTouchListener {
    private float downY;
    private final boolean slideToDismiss;
    private float downX;

    private float upY;
    private float upX;
    /**
     * Measured in dp and compared with a strict greater-than, so a move of exactly 10 dp does not
     * dismiss.
     */
    private final int threshold = 10;
    private final DismissListener listener;

    public TouchDismissListener(DismissListener listener, boolean slideToDismiss) {
        this.listener = listener;
        this.slideToDismiss = slideToDismiss;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                TextDecoder.decode(new byte[]{}, 14);
                StringDecoder.decode(new byte[]{}, 51);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                TextDecoder.decode(new byte[]{}, 210);
                StringDecoder.decode(new byte[]{}, 130);
                // 非滑动模式下抬起即关闭
                if (!slideToDismiss) {
                    // With a null listener in tap mode, control falls through to the distance
                    // check, which also needs a listener, so nothing fires.
                    if (listener != null) {
                        listener.onDismiss();
                        return true;
                    }
                }
                float deltaX = upX - downX;
                float deltaY = upY - downY;
                // Euclidean distance in pixels, for example deltas of 30 and 40 give 50 px, which
                // ScreenUtils2.pxToDp then converts to dp.
                float moveDistance = (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                TextDecoder.decode(new byte[]{}, 17);
                float moveDistanceDp = ScreenUtils2.pxToDp(AdContext.getContext(), Math.abs(moveDistance));
                TextDecoder.decode(new byte[]{}, 109);
                TextDecoder.decode(new byte[]{}, 23);
                TextDecoder.decode(new byte[]{}, 198);
                if (moveDistanceDp > threshold && listener != null) {
                    listener.onDismiss();
                }
                break;
        }
        // Consuming ACTION_DOWN keeps the view receiving the rest of the gesture, so ACTION_UP
        // arrives and the stored down point is the one compared.
        return true;
    }
}
