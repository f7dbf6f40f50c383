// Stand-in for the ad SDK's template data listener (SDK internal, not served): told when a list item's views are
// bound to its data and when they are let go, so that the item's video can be set up and released.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface DataEventListener {
    void bindVideoView(BaseComponentView<View> component);

    void releaseVideoView(BaseComponentView<View> component);
}
