/*
 * Lets native code push an integer code to JS: sendCode wraps it in a TkCode and sends it through
 * the base class's respond, while handle only defers to the base handling.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TkCode;
import com.kwad.sdk.core.webview.model.JsCallback;

public final class CodeHandler extends BaseTkHandler {

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        super.handle(params, callback);
    }

    public final void sendCode(int code) {
        TkCode tkCode = new TkCode();
        tkCode.code = code;
        super.respond(tkCode);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 213);
    }
}
