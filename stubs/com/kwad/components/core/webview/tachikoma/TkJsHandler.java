// Stand-in for the template (TK) engine's JS handler base of the Kuaishou ad SDK (com.kwad), which is
// not served: keeps the script's callback from its last call and answers it with each result given.
package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public class TkJsHandler implements JsHandler {
    private JsCallback callback;

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public final void handle(String params, JsCallback callback) {
        handleJsCall(params, callback);
    }

    public void handleJsCall(String params, @NonNull JsCallback callback) {
        this.callback = callback;
    }

    /** Answers the script's last call. */
    public final void sendResult(JsonModel result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
