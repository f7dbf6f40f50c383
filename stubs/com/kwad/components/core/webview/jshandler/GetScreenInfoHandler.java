// Stand-in for the web card's screen info handler of the Kuaishou ad SDK (com.kwad), which is not served: it
// keeps the script's callback; what it would answer is the SDK's page protocol, which is not rebuilt.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.sdk.core.webview.JsBridgeContext;

public final class GetScreenInfoHandler extends TkJsHandler {
    public GetScreenInfoHandler(JsBridgeContext bridgeContext) {
    }
}
