// Stand-in for the web card's page status handler of the Kuaishou ad SDK (com.kwad), which is not
// served: the card's script reports whether its page loaded, and the listener is told.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.model.JsCallback;

import org.json.JSONObject;

public final class PageStatusHandler extends TkJsHandler {
    private final Listener listener;

    public PageStatusHandler(Listener listener, String url) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String params, @NonNull JsCallback callback) {
        super.handleJsCall(params, callback);
        JsCallHandler.JsCallResult result = new JsCallHandler.JsCallResult();
        try {
            result.parseJson(new JSONObject(params));
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
        listener.onStatus(result);
    }

    public interface Listener {
        void onStatus(JsCallHandler.JsCallResult result);
    }
}
