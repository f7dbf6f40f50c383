/*
 * Bridge handler that answers every call with the fixed integer given at construction, wrapped in
 * a TachikomaInfo and sent through the callback's onSuccess.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

public final class IntValueJsHandler implements JsHandler {

    private int value;

    public IntValueJsHandler(int value) {
        this.value = value;
    }

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 96);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        // The request params are ignored, and a new result object is built for each call.
        final TachikomaInfo result = new TachikomaInfo();
        result.value = value;
        callback.onSuccess(result);
    }

}
