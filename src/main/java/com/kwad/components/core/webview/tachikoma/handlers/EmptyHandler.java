/*
 * Placeholder handler whose handle is empty but overridable. getKey and onDestroy are final, so a
 * subclass can change what a call does but not the key it reports.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

/**
 * 占位处理器
 */
public class EmptyHandler implements JsHandler {

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 108);
    }

    @Override
    public void handle(String params, @NonNull JsCallback callback) {

    }

    @Override
    public final void onDestroy() {

    }
}
