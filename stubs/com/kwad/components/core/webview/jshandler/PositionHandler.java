// Stand-in for the web card's position handler of the Kuaishou ad SDK (com.kwad), which is not served:
// the card's script reports where the card sits, and the listener is told.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.model.JsCallback;

import org.json.JSONObject;

public final class PositionHandler extends TkJsHandler {
    private final Listener listener;

    public PositionHandler(JsBridgeContext bridgeContext, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void handleJsCall(String params, @NonNull JsCallback callback) {
        super.handleJsCall(params, callback);
        Position position = new Position();
        try {
            position.parseJson(new JSONObject(params));
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
        listener.onPositionChanged(position);
    }

    public static final class Position extends BaseJsonModel {
        public int height;
        public int bottomMargin;
    }

    public interface Listener {
        void onPositionChanged(Position position);
    }
}
