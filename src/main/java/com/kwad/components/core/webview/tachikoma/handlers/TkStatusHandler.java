/*
 * Parses script status calls into TkStatusInfo and reports each one to a single listener, set
 * through setListener and cleared by onDestroy. When a listener is present, onResult is called
 * from a finally block, so it fires on the calling thread even when parsing fails. With no
 * listener, nothing is parsed or reported.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strings.protect.decode.StringDecrypter;
import com.kwad.components.core.webview.tachikoma.models.TkStatusInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkStatusHandler implements JsHandler {

    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecrypter.decode(new byte[]{}, 183);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String varable, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            TkStatusInfo adTKStatus = new TkStatusInfo();
            try {
                // If the string is not JSON at all, the listener receives a TkStatusInfo exactly
                // as its no-argument constructor left it.
                adTKStatus.parseJson(new JSONObject(varable));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                listener.onResult(adTKStatus);
            }
        }
    }

    public interface Listener {
        /**
         * Callback with the parsed info, also called when parsing failed
         * @param parseTKStatus parsed Tachikoma info
         */
        void onResult(TkStatusInfo parseTKStatus);
    }
}
