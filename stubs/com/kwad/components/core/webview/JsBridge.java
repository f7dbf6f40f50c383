// Stand-in for the web card's JS bridge of the Kuaishou ad SDK (com.kwad), which is not served: it
// keeps the card's handlers until it is destroyed; the script's calls come through the SDK's page
// protocol, which is not rebuilt.
package com.kwad.components.core.webview;

import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.model.JsHandler;

import java.util.ArrayList;
import java.util.List;

public final class JsBridge {
    private final List<JsHandler> handlers = new ArrayList<>();

    public JsBridge(KsAdWebView webView) {
    }

    public void registerHandler(JsHandler handler) {
        handlers.add(handler);
    }

    public void registerExtraHandler(JsHandler handler) {
        handlers.add(handler);
    }

    public void destroy() {
        for (JsHandler handler : handlers) {
            handler.onDestroy();
        }
        handlers.clear();
    }
}
