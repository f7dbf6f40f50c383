// Stand-in for the ad SDK's splash countdown listener (SDK internal, not served): told when the countdown ends.
package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

public interface CountdownListener {
    void onFinish();
}
