// Stand-in for the template (TK) engine's JS bridge of the Kuaishou ad SDK (com.kwad), which is not
// served: where a page or dialog registers the handlers that its script calls.
package com.kwad.sdk.components;

import com.kwad.sdk.core.webview.model.JsHandler;

public interface TkJsBridge {
    void registerJsHandler(JsHandler handler);
}
