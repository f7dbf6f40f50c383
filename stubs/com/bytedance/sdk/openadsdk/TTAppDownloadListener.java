// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers.
package com.bytedance.sdk.openadsdk;

/** Told how the download of an advertised app goes. */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long currentBytes, long totalBytes, String fileName, String appName);

    void onDownloadPaused(long currentBytes, long totalBytes, String fileName, String appName);

    void onDownloadFailed(long currentBytes, long totalBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
