/*
 * Lets a web page ask native code to perform a request: handle parses the JSON argument into
 * GetDataParams, WebCardRequest runs it, and its result is relayed to the stored JsCallback. The
 * callback field is shared state: handle sets it, onDestroy clears it, and each relay checks it
 * for null first, so a reply arriving after onDestroy is dropped.
 */
package com.kwad.sdk.core.webview.handler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.kwad.sdk.core.webview.request.WebCardRequest;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetDataHandler implements JsHandler {
    /**
     * Holds only the latest callback; a second handle call before the first reply replaces it, and
     * both replies then go to the newer callback.
     */
    private JsCallback callback;

    @KsJson
    public static final class GetDataParams extends BaseJsonModel implements JsonModel {
        public String method;
        public String params;
        public String url;
    }

    /**
     * Static accessor that returns the field as is, including null after onDestroy.
     */
    public static JsCallback getCallback(GetDataHandler getDataHandler) {
        return getDataHandler.callback;
    }

    @Override
    @NonNull
    public final String getKey() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 137);
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    private void requestData(GetDataParams getDataParams) {
        // The anonymous callback reads the field when the reply arrives, not the value current
        // when the request started.
        new WebCardRequest().request(getDataParams, new WebCardRequest.ResponseCallback() {
            @Override
            public final void onError(int code, String str) {
                if (GetDataHandler.this.callback != null) {
                    GetDataHandler.this.callback.onError(code, str);
                }
            }

            @Override
            public final void onSuccess(@NonNull WebCardGetDataResponse webCardGetDataResponse) {
                if (GetDataHandler.this.callback != null) {
                    GetDataHandler.this.callback.onSuccess(webCardGetDataResponse);
                }
            }
        });
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        this.callback = jsCallback;
        GetDataParams getDataParams = new GetDataParams();
        try {
            // A malformed string throws JSONException here, before any request is made.
            getDataParams.parseJson(new JSONObject(str));
            requestData(getDataParams);
        } catch (JSONException e) {
            JsCallback currentCallback = this.callback;
            if (currentCallback != null) {
                // Parse failures reach the page through the error path with code -1.
                currentCallback.onError(-1, com.OO.OoOO.o.OO.oo0oOoOO(new byte[]{}, 40));
            }
            // The exception is logged only after the page has been told.
            Logger2.printStackTraceOnly(e);
        }
    }
}
