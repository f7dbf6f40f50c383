// Stand-in for the ad SDK's web page lifecycle callback (SDK internal, not served): what the page's controller asks
// of the page's host when the page should pause.
package com.bytedance.sdk.openadsdk.core.callback;

public interface LifecycleListener {
    void onPauseTimers();

    void onPause();
}
