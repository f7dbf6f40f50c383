// Stand-in for the web card's download status handler of the Kuaishou ad SDK (com.kwad), which is not
// served: it hands the card's download listener to the ad's download helper, which tells it of the
// download's states.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.sdk.core.download.listener.DownloadListenerAdapter;
import com.kwad.sdk.core.webview.JsBridgeContext;

public final class DownloadStatusHandler extends TkJsHandler {
    private final ApkDownloadHelper downloadHelper;
    private final DownloadListenerAdapter listener;

    public DownloadStatusHandler(JsBridgeContext bridgeContext, ApkDownloadHelper downloadHelper,
                                 DownloadListenerAdapter listener) {
        this.downloadHelper = downloadHelper;
        this.listener = listener;
        if (downloadHelper != null) {
            downloadHelper.registerListener(listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadHelper != null) {
            downloadHelper.unregisterListener(listener);
        }
    }
}
