// Stand-in for the listener registration handler of the Kuaishou ad SDK (com.kwad), which is not
// served: the page's script registers a listener under a name; the page then pushes it statuses.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public final class RegisterListenerHandler extends StatusUpdateHandler implements JsHandler {
    private final RegisterListenerCallback registerCallback;
    private JsCallback callback;

    public RegisterListenerHandler(RegisterListenerCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handle(String params, JsCallback callback) {
        this.callback = callback;
        registerCallback.onRegister(this, params);
    }

    @Override
    public void notifyStatus(BaseJsonModel status) {
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
