/*
 * Bridge handler that, when the web page calls it, asks the listener to dismiss on the UI thread.
 * onDestroy drops the listener so that later calls do nothing.
 */
package com.kwad.components.core.webview.jshandler.actions;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.utils.UiThreadUtils;

import strings.runtime.codec.decode.table.TextDecoder;

public final class DismissHandler implements JsHandler {
    private DismissListener listener;

    public DismissHandler(DismissListener dismissListener) {
        this.listener = dismissListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return TextDecoder.decode(new byte[]{}, 125);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        UiThreadUtils.runOnUiThread(new Runnable() {
            public final void run() {
                // The check runs inside the posted task, so a destroy that lands between posting
                // and running still suppresses the dismiss.
                if (DismissHandler.this.listener != null) {
                    DismissHandler.this.listener.onDismiss();
                }
            }
        });
    }
}
