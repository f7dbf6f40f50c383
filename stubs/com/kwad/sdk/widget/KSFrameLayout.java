// Stand-in for the frame layout of the Kuaishou ad SDK (com.kwad), which is not served: a plain frame
// layout that clips its content to rounded corners of the given radius.
package com.kwad.sdk.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class KSFrameLayout extends FrameLayout {
    public KSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the layout's ratio follows its width; it keeps no ratio, so nothing changes. */
    public void setWidthBasedRatio(boolean widthBasedRatio) {
    }

    public void setRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
