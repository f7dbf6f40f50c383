// Stand-in for the JS context listener of the Kuaishou ad SDK (com.kwad), which is not served: told of
// each question of the page's script, which it answers through the handler.
package com.kwad.components.core.webview.jshandler;

public interface JsContextListener {
    void onRequest(JsContextHandler handler, String params);
}
