/*
 * Bridge handler that, when an OnResultListener has been set, parses the call's JSON into a
 * TachikomaResultInfo and passes it on. Parsing is skipped entirely while no listener is set, and
 * onDestroy clears the listener.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TachikomaResultInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCallbackJsHandler implements JsHandler {

    private OnResultListener listener;

    public final void setListener(OnResultListener onResultListener) {
        listener = onResultListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 199);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        if (listener != null) {
            final TachikomaResultInfo info = new TachikomaResultInfo();
            try {
                // If the string is not valid JSON, the exception skips onResult, so the listener
                // hears nothing for that call and the error is only printed.
                info.parseJson(new JSONObject(str));
                listener.onResult(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnResultListener {

        /**
         * Called on the thread that invoked handle, with a fresh result object for each call.
         */
        void onResult(TachikomaResultInfo info);
    }
}
