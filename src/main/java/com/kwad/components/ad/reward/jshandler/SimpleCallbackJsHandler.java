/*
 * Bridge handler that ignores the call's payload and callback and notifies an OnCallbackListener,
 * if one was set through setListener.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class SimpleCallbackJsHandler implements JsHandler {

    private OnCallbackListener listener;

    public final void setListener(OnCallbackListener onCallbackListener) {
        listener = onCallbackListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 3);
    }

    @Override
    public final void onDestroy() {
        // After destroy, calls are dropped silently until a new listener is set.
        listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        if (listener != null) {
            listener.onTriggered();
        }
    }

    public interface OnCallbackListener {

        void onTriggered();
    }
}
