// Stand-in for the ad SDK's cross-process listener proxy (SDK internal, not in the tree): the app's download
// listener in the form that the other process's download service takes.
package com.bytedance.sdk.openadsdk.core.multipro.aidl.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.IDownloadListener;

public class DownloadListenerProxy implements IDownloadListener {
    private final TTAppDownloadListener listener;

    public DownloadListenerProxy(TTAppDownloadListener listener) {
        this.listener = listener;
    }

}
