/*
 * Bridge handler that parses the call's JSON into TachikomaParams and forwards it to an optional
 * OnDataListener set through setListener. onDestroy clears the listener; with no listener the JSON
 * is still parsed, but nothing is delivered.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TachikomaParams;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsedDataJsHandler implements JsHandler {

    private OnDataListener listener;

    public final void setListener(OnDataListener onDataListener) {
        listener = onDataListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 141);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // Invalid JSON throws before the listener check, so the listener is not called and the
        // error is only printed.
        final TachikomaParams info = new TachikomaParams();
        try {
            info.parseJson(new JSONObject(str));
            if (listener != null) {
                listener.onDataReceived(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed params on the thread that called handle; no thread switch is made here.
     */
    public interface OnDataListener {

        void onDataReceived(TachikomaParams infoList);
    }
}
