// Stand-in for the ad SDK's template component state listener (SDK internal, not served): told when a component is
// ready and when the template gains or loses focus.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface ComponentStateListener {
    void onComponentReady(BaseComponentView view);

    void onFocusChanged(boolean focused);
}
