// Stand-in for the Kuaishou ad SDK's (com.kwad) base of JS handlers that read one value from the
// page's call, which is not served: each call is read with parseValue and answered.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public abstract class BaseValueHandler implements JsHandler {
    public abstract String parseValue(String params);

    @Override
    public void handle(String params, JsCallback callback) {
        parseValue(params);
        callback.onSuccess(null);
    }

    @Override
    public void onDestroy() {
    }
}
