// Stand-in for the ad SDK's template engine (ugeno, not served): told as a component's image loads.
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface RenderCallback {
    void onLoadStart();

    void onLoadSuccess(BaseComponentView view, String url);

    void onLoadFailed(BaseComponentView view, String url);
}
