/*
 * Hands page results from JS to a native listener: handle parses params into PageParams and passes
 * it to onResult. A JSON error is only logged, and the listener still receives the PageParams,
 * left unfilled when the string is not valid JSON. The callback is never used.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataResultHandler implements JsHandler {
    /**
     * May be null; handle then parses the params and drops the result.
     */
    private DataResultListener listener;

    public DataResultHandler(DataResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        final PageParams pageParams = new PageParams();
        try {
            pageParams.parseJson(new JSONObject(params));
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        if (listener != null) {
            listener.onResult(pageParams);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 134);
    }

    @Override
    public final void onDestroy() {

    }

    public interface DataResultListener {
        void onResult(PageParams resultIntent);
    }
}
