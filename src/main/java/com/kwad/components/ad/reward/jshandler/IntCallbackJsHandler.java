/*
 * Bridge handler that reads one integer field from the call's JSON and passes it to the
 * OnIntListener given at construction. onDestroy drops the listener, after which calls are
 * ignored.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntCallbackJsHandler implements JsHandler {

    private OnIntListener listener;

    public IntCallbackJsHandler(OnIntListener onIntListener) {
        listener = onIntListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 106);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        if (listener != null) {
            // Stays 0 when the string is not valid JSON, and optInt also gives 0 for a missing or
            // non-numeric field, so a set listener receives a value on every call.
            int value = 0;
            try {
                value = new JSONObject(str).optInt(OO.oo0oOoOO(new byte[]{}, 6));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onValue(value);
        }
    }


    public interface OnIntListener {
        void onValue(int value);
    }
}
