// Stand-in for the ad SDK's landing-page load listener (not in the tree): told when a tracked page starts,
// finishes or fails to load.
package com.bytedance.sdk.openadsdk.monitor;

public interface PageLoadListener {
    void onPageStarted();

    void onPageFinished();

    void onReceivedError();
}
