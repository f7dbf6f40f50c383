// Stand-in for the base of the Kuaishou ad SDK's (com.kwad) template-engine handlers, which is not
// served: keeps the page's callback from its last call and answers it with each model it is given.
package com.kwad.components.core.webview.tachikoma.handlers;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public abstract class BaseTkHandler implements JsHandler {
    private JsCallback callback;

    @Override
    public void handle(String params, JsCallback callback) {
        this.callback = callback;
    }

    /** Answers the page's last call with the model. */
    public void respond(JsonModel model) {
        if (callback != null) {
            callback.onSuccess(model);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
