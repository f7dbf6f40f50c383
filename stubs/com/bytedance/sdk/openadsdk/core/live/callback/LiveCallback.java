// Stand-in for the ad SDK's live-room plug-in callback (SDK internal, not served): handed the plug-in's answer.
package com.bytedance.sdk.openadsdk.core.live.callback;

public interface LiveCallback {
    void onCallback(Object result);
}
