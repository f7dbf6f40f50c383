// Stand-in for the ad SDK's group of download listeners (SDK internal, not in the tree): the app's download
// listeners that a controller was handed, each told of the download's state.
package com.bytedance.sdk.openadsdk.core.download.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatusListenerGroup {
    private final List<TTAppDownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean handled;

    public void add(TTAppDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void release() {
        listeners.clear();
    }

    // Whether a progress has been told since the download started.
    public boolean isHandled() {
        return handled;
    }

    public void onStart() {
        handled = false;
        for (TTAppDownloadListener listener : listeners) {
            listener.onIdle();
        }
    }

    public void onActive(long current, long total, String fileName, String appName) {
        for (TTAppDownloadListener listener : listeners) {
            listener.onDownloadActive(current, total, fileName, appName);
        }
        handled = true;
    }

    public void onPaused(long current, long total, String fileName, String appName) {
        for (TTAppDownloadListener listener : listeners) {
            listener.onDownloadPaused(current, total, fileName, appName);
        }
    }

    public void onFailed(long current, long total, String fileName, String appName) {
        for (TTAppDownloadListener listener : listeners) {
            listener.onDownloadFailed(current, total, fileName, appName);
        }
    }

    public void onFinished(long total, String fileName, String appName) {
        for (TTAppDownloadListener listener : listeners) {
            listener.onDownloadFinished(total, fileName, appName);
        }
    }

    public void onInstalled(String fileName, String appName) {
        for (TTAppDownloadListener listener : listeners) {
            listener.onInstalled(fileName, appName);
        }
    }
}
