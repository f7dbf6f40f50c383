/*
 * Answers every bridge call with HostProvider.getSdkConfig, ignoring the params string. It holds
 * no state, so onDestroy has nothing to release.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import strguard.runtime.core.codec.impl.StringDecoder;

public final class ConfigHandler implements JsHandler {

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        callback.onSuccess(HostProvider.getSdkConfig());
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 184);
    }

    @Override
    public final void onDestroy() {

    }
}
