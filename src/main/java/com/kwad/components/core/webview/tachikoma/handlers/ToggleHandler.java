/*
 * Forwards TachikomaState2 values to JS through the base respond while enable is true; handle only
 * defers to the base handling.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TachikomaState2;
import com.kwad.sdk.core.webview.model.JsCallback;

import strguard.runtime.core.codec.impl.StringDecoder;

public final class ToggleHandler extends BaseTkHandler {
    /**
     * Checked on each dispatch; while it is false, the state is dropped, not queued.
     */
    private boolean enable = true;

    public final void dispatchIfEnabled(TachikomaState2 params) {
        if (enable) {
            super.respond(params);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 190);
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        super.handle(params, callback);
    }
}
