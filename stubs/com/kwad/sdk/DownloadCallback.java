// Stand-in for the download listener of the Kuaishou ad SDK (com.kwad), which is not served: what the
// SDK's download engine tells of each download and install.
package com.kwad.sdk;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStateChanged(DownloadTask downloadTask);

    void onDownloadUpdate(DownloadTask downloadTask, boolean force);

    void onDownloadComplete(DownloadTask downloadTask);

    void onPrefetchIcon(DownloadTask downloadTask);

    void onInstallFileReady(File file);

    void onInstallStart(String key);

    void onNotificationCancel(int notificationId);
}
