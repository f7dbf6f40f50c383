/*
 * Base handler that parses each call's JSON into TkParams and passes the result to the subclass's
 * handleParams. Malformed JSON is printed and dropped, so handleParams is skipped, and this class
 * never uses the callback.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TkParams;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractParamsHandler implements JsHandler {

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        final TkParams tkParams = new TkParams();
        try {
            tkParams.parseJson(new JSONObject(params));
            handleParams(tkParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        // getKey is final, so every subclass reports this same key.
        return StringDecoder.decode(new byte[]{}, 57);
    }

    public abstract void handleParams(TkParams tkParams);

    @Override
    public final void onDestroy() {

    }
}
