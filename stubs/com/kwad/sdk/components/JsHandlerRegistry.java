// Stand-in for the template (TK) engine's JS handler registry of the Kuaishou ad SDK (com.kwad), which
// is not served: where a page registers the handlers that its script calls.
package com.kwad.sdk.components;

import com.kwad.sdk.core.webview.model.JsHandler;

public interface JsHandlerRegistry {
    void register(JsHandler handler);
}
