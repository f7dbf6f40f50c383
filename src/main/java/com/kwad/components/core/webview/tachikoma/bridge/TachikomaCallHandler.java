/*
 * Turns a generic varargs call into a parsed request. call takes the first argument as a JSON
 * string when it is a String, parses it into JsParams.Params and hands that to the subclass's
 * handleRequest. Any failure is logged, and call returns null in every case.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.JsParams;
import com.kwad.sdk.components.CallableComponent;
import com.kwad.sdk.core.logger.Logger2;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONObject;

public abstract class TachikomaCallHandler implements CallableComponent {

    @Override
    public final Object call(@Nullable Object... params) {
        try {
            // Default text, used when params is null or empty or when the first element is not a
            // String.
            String text = StringDecoder.decode(new byte[]{}, 133);
            if (params != null && params.length > 0 && params[0] instanceof String) {
                text = (String) params[0];
            }

            final JsParams.Params callbackParams = new JsParams.Params();
            callbackParams.parseJson(new JSONObject(text));
            handleRequest(callbackParams);
        } catch (Throwable e) {
            Logger2.printStackTraceOnly(e);
        }
        return null;
    }

    public abstract void handleRequest(JsParams.Params params);
}
