// Stand-in for the ad SDK's template engine (ugeno, not served): a component's touch listener.
package com.bytedance.adsdk.ugeno.animation;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface ImageLoader {
    void onTouch(BaseComponentView view, MotionEvent event);
}
