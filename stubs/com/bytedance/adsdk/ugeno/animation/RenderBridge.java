// Stand-in for the ad SDK's template engine (ugeno, not served): told when a component is clicked.
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface RenderBridge {
    void onItemClick(BaseComponentView view);
}
