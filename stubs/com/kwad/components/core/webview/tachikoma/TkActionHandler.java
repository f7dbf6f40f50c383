// Stand-in for the template (TK) script's action handler of the Kuaishou ad SDK (com.kwad), which is
// not served: each call of the script is handed on to the page's listener.
package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.model.JsCallback;

public final class TkActionHandler extends TkJsHandler {
    private final Listener listener;

    public TkActionHandler(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String params, @NonNull JsCallback callback) {
        super.handleJsCall(params, callback);
        listener.onAction();
    }

    public interface Listener {
        void onAction();
    }
}
