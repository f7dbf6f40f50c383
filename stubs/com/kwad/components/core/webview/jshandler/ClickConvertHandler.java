// Stand-in for the web card's click conversion handler of the Kuaishou ad SDK (com.kwad), which is not
// served: a conversion handler for clicks from the given source.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;

public final class ClickConvertHandler extends ConvertHandler {
    public ClickConvertHandler(JsBridgeContext bridgeContext, ApkDownloadHelper downloadHelper, JsBridgeListener listener,
                               int source) {
        super(bridgeContext, downloadHelper, listener);
    }
}
