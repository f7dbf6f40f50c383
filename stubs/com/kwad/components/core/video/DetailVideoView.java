// Stand-in for the ad page's video view of the Kuaishou ad SDK (com.kwad), which is not served: the
// video engine is not rebuilt, so it is an empty frame; it keeps the gravity asked for its picture.
package com.kwad.components.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DetailVideoView extends FrameLayout {
    private int textureViewGravity;

    public DetailVideoView(Context context) {
        super(context);
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateTextureViewGravity(int gravity) {
        textureViewGravity = gravity;
    }
}
