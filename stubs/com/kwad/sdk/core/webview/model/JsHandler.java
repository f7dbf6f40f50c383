// Stand-in for the JS bridge handler type of the Kuaishou ad SDK (com.kwad), which is not served:
// a handler answers the web page's calls under its key.
package com.kwad.sdk.core.webview.model;

public interface JsHandler {
    String getKey();

    void handle(String params, JsCallback callback);

    void onDestroy();
}
