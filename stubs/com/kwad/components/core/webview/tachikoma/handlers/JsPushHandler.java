// Stand-in for the Kuaishou ad SDK's (com.kwad) base of JS handlers that push data to the page,
// which is not served: keeps the page's callback and pushes each model to it.
package com.kwad.components.core.webview.tachikoma.handlers;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public abstract class JsPushHandler implements JsHandler {
    private JsCallback callback;

    @Override
    public void handle(String params, JsCallback callback) {
        this.callback = callback;
    }

    /** Pushes the model to the page, once it has called in. */
    public void push(JsonModel model) {
        if (callback != null) {
            callback.onSuccess(model);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
