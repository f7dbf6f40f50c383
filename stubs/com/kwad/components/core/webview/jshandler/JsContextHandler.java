// Stand-in for the JS context handler of the Kuaishou ad SDK (com.kwad), which is not served: hands the
// script's question to the page's listener and answers the script with its yes or no.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.models.ClientParams;
import com.kwad.sdk.core.webview.model.JsCallback;

public final class JsContextHandler extends TkJsHandler {
    private final JsContextListener listener;

    public JsContextHandler(JsContextListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String params, @NonNull JsCallback callback) {
        super.handleJsCall(params, callback);
        listener.onRequest(this, params);
    }

    public void respond(boolean answer) {
        ClientParams params = new ClientParams();
        params.status = answer ? 1 : 0;
        sendResult(params);
    }
}
