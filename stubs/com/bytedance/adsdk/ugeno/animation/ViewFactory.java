// Stand-in for the ad SDK's template engine (ugeno, not served): makes the component of one template type.
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface ViewFactory {
    BaseComponentView<View> createView(Context context);
}
