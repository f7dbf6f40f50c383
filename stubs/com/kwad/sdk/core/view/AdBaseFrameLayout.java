// Stand-in for the ad page's root layout of the Kuaishou ad SDK (com.kwad), which is not served: a
// frame that keeps where it was last touched, for the click reports.
package com.kwad.sdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.kwad.sdk.utils.ObjectUtils;
import com.kwad.sdk.widget.TouchCoordsView;

public class AdBaseFrameLayout extends FrameLayout implements TouchCoordsView {
    private final TouchCoords touchCoords = new TouchCoords();

    public AdBaseFrameLayout(Context context) {
        super(context);
    }

    public AdBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchCoords.downX = event.getX();
            touchCoords.downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchCoords.upX = event.getX();
            touchCoords.upY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    public TouchCoords getTouchCoords() {
        return touchCoords;
    }

    /** The last touch's down and up positions in the layout. */
    public static final class TouchCoords implements ObjectUtils.TrackCallback {
        public float downX;
        public float downY;
        public float upX;
        public float upY;
    }
}
