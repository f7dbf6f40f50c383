// Stand-in for the ad SDK's interaction state listener of an interactive ad view (SDK internal, not served).
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public interface InteractCallback {
    void onShow();

    void onStateChange(boolean enabled);

    void onStart();

    void onExceed();

    void onHide();
}
