/*
 * Delivers state notifications from script calls: handle parses the argument into a TachikomaState
 * and passes it to the listener's onResult on the calling thread. The listener is set with
 * setListener and cleared by onDestroy; while it is null, calls are dropped before any parsing.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strings.protect.decode.StringDecrypter;
import com.kwad.components.core.webview.tachikoma.models.TachikomaState;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkNotifyHandler implements JsHandler {

    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecrypter.decode(new byte[]{}, 7);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String varable, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            TachikomaState tkState = new TachikomaState();
            try {
                // If the string is not JSON or parseJson throws, onResult is skipped, so the
                // listener only receives states whose parse finished.
                tkState.parseJson(new JSONObject(varable));
                listener.onResult(tkState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface Listener {
        /**
         * Callback with the parsed state
         * @param parseTKState Tachikoma state info
         */
        void onResult(TachikomaState parseTKState);
    }
}
