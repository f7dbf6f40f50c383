// Stand-in for the ad SDK's landing-page preload listener (SDK internal, not served): told how a preload ended.
package com.bytedance.sdk.openadsdk.core.cache.page;

public interface PreloadListener {
    void onPreloadSkipped();

    void onPreloadFailed();

    void onPreloadFinished(boolean loaded, long code);
}
