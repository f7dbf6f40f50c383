// Stand-in for the ad SDK's play-again load callback (SDK internal, not served): hands the load's answer on to the
// bridge listener that it wraps.
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdResponseCallback;

public class RewardLoadCallback {
    private final AdResponseCallback listener;

    public RewardLoadCallback(AdResponseCallback listener) {
        this.listener = listener;
    }

    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
