// Stand-in for the ad SDK's download engine listener (SDK internal, not in the tree): the host's download engine
// tells it how the download that a controller started goes.
package com.bytedance.sdk.openadsdk.core.download.listener;

public interface DownloadListener2 {
    void onIdle();

    void onDownloadStart();

    void onDownloadActive(long current, long total, String name);

    void onDownloadPaused(long current, long total, String name);

    void onDownloadFailed(long current, long total, String name);

    void onDownloadFinished(long current, long total, String name);

    void onInstalled(long current, long total, String name);
}
