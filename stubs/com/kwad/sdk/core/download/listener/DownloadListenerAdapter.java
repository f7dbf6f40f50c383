// Stand-in for the app download listener base of the Kuaishou ad SDK (com.kwad), which is not served:
// told of an ad's app download's states; each does nothing unless overridden. The SDK's download
// engine is not rebuilt, so no download tells it anything.
package com.kwad.sdk.core.download.listener;

public abstract class DownloadListenerAdapter {
    public void onIdle() {
    }

    public void onDownloadStarted() {
    }

    public void onProgressUpdate(int progress) {
    }

    public void onPaused(int progress) {
    }

    public void onDownloadFailed() {
    }

    public void onDownloadFinished() {
    }

    public void onInstalled() {
    }
}
