/*
 * Bridge handler that ignores the call's payload and callback and calls onTriggered, an empty hook
 * that subclasses override to react.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public class ActionTriggerJsHandler implements JsHandler {
    private OnActionListener listener;

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 97);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // The argument string and JsCallback are not used, so no reply goes back to the caller.
        onTriggered();
    }

    public void onTriggered() {

    }

    public interface OnActionListener {

    }
}
