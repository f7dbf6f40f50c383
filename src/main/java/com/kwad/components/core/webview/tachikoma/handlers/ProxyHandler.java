/*
 * Sends a TachikomaInfoParams from native code to JS through the base class's respond on each
 * dispatch, adding only its key.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TachikomaInfoParams;

import strguard.runtime.core.codec.impl.StringDecoder;

public final class ProxyHandler extends BaseTkHandler {

    public final void dispatch(TachikomaInfoParams params) {
        super.respond(params);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 15);
    }
}
