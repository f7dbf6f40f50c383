package com.obmenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view laid over a native ad (a close button, a badge): it does not report the ad's clicks. */
public class AdOverlayView extends FrameLayout {
    public AdOverlayView(Context context) {
        super(context);
    }

    public AdOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
