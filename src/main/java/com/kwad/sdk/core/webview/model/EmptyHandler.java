/*
 * Fallback bridge handler with an empty key that answers every call with error code -1 and a fixed
 * message, ignoring its input; it holds nothing, so onDestroy does nothing.
 */
package com.kwad.sdk.core.webview.model;

import androidx.annotation.NonNull;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class EmptyHandler implements JsHandler {
    @Override
    @NonNull
    public final String getKey() {
        return "";
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        jsCallback.onError(-1, oo0oOoOO.oo0oOoOO(new byte[]{}, 123));
    }

    @Override
    public final void onDestroy() {
    }
}
