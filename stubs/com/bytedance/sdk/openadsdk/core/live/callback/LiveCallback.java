// Stand-in for the ad SDK's live-room plug-in callback (SDK internal, not served): handed the plug-in's answer.
package com.bytedance.sdk.openadsdk.core.live.callback;

public interface LiveCallback {
    default void onCallback(Object result) {
    }

    // What the live plug-in's bridge tells the live ad loader; a plain check callback ignores it.
    default void onStateChanged(int stage, String message, boolean background) {
    }

    default void startLive() {
    }

    default void onFinish(boolean showAd, String diu) {
    }

    default void handleRequest(java.util.Map<String, String> params) {
    }

    default void handleCallback(java.util.Map<String, String> params) {
    }

    default void dispatchEvent(java.util.Map<String, Object> data) {
    }
}
