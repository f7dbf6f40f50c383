// Stand-in for the web card's hide handler of the Kuaishou ad SDK (com.kwad), which is not served: the
// card's script asks for the card to hide, and the listener is told.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.jshandler.result.JsHandlerResultInfo;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.model.JsCallback;

import org.json.JSONObject;

public final class HideHandler extends TkJsHandler {
    private final Listener listener;

    public HideHandler(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String params, @NonNull JsCallback callback) {
        super.handleJsCall(params, callback);
        JsHandlerResultInfo info = new JsHandlerResultInfo();
        try {
            info.parseJson(new JSONObject(params));
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
        listener.onHide(info);
    }

    public interface Listener {
        void onHide(JsHandlerResultInfo info);
    }
}
