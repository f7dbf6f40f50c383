// Stand-in for the web card's conversion handler of the Kuaishou ad SDK (com.kwad), which is not
// served: a conversion click that the card's script reports is handled as a click, and the card's
// listener is told of it.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;

public class ConvertHandler extends ClickActionJsHandler {
    private final JsBridgeListener listener;

    public ConvertHandler(JsBridgeContext bridgeContext, ApkDownloadHelper downloadHelper, JsBridgeListener listener) {
        super(bridgeContext);
        this.listener = listener;
    }

    @Override
    public void handleClick(ClickInfo click) {
        super.handleClick(click);
        listener.onPageParamsUpdated(null);
    }
}
