/*
 * Replies to each bridge call with the TkStatInfo given at construction, ignoring the params. When
 * that was null, handle returns without calling the callback, so JS gets neither success nor
 * error.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TkStatInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public final class ElementHandler implements JsHandler {
    private TkStatInfo element;

    public ElementHandler(TkStatInfo statInfo) {
        this.element = statInfo;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        if (element != null) {
            callback.onSuccess(element);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 86);
    }

    @Override
    public final void onDestroy() {
        // do nothing
    }
}
