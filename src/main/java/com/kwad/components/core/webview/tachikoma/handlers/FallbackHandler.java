/*
 * BaseTkHandler subclass that supplies only a fixed key; all other behavior comes from the base
 * class.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;

public class FallbackHandler extends BaseTkHandler {

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 71);
    }
}
