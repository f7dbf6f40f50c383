/*
 * Parses each call's JSON into TachikomaPageInfo and passes it to handleData, an empty hook for
 * subclasses. Invalid JSON is printed and handleData is skipped, and the callback is never used.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TachikomaPageInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleParamsHandler implements JsHandler {

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        final TachikomaPageInfo paramModel = new TachikomaPageInfo();
        try {
            // Only JSONException is caught, so any other exception from parseJson or handleData
            // propagates out of handle.
            paramModel.parseJson(new JSONObject(params));
            handleData(paramModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 85);
    }

    public void handleData(TachikomaPageInfo model) {
    }

    @Override
    public final void onDestroy() {

    }
}
