/*
 * Turns script result calls into ResultInfo objects for one listener, set with setListener and
 * cleared by onDestroy. Unlike the parse-then-notify handlers, handle reports from a finally
 * block, so onResult runs even when the argument is not valid JSON. If the string is not JSON at
 * all, the listener gets status 0, errorCode 0 and a null errorMsg.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.ksad.json.annotation.KsJson;

import obfuscated.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkResultHandler implements JsHandler {

    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 244);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String varable, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            ResultInfo tkResultInfo = new ResultInfo();
            try {
                tkResultInfo.parseJson(new JSONObject(varable));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Reached both on success and on JSONException; an unchecked exception thrown
                // while parsing also passes through here before it propagates.
                listener.onResult(tkResultInfo);
            }
        }
    }

    /**
     * Plain result model whose fields parseJson fills from the script argument.
     */
    @KsJson
    public static class ResultInfo extends BaseJsonModel {
        public int status;
        public int errorCode;
        public String errorMsg;
    }
    public interface Listener {
        /**
         * Callback with the parsed info, also called when parsing failed
         * @param resultInfo parsed Tachikoma result info
         */
        void onResult(ResultInfo resultInfo);
    }

}
