/*
 * Receives shop item data from script calls and delivers it to a listener on the UI thread. handle
 * logs the raw argument, parses it into a TKAdLiveShopItemInfo and posts a task that calls
 * onShopItem. The listener comes from the constructor and has no setter, and onDestroy does
 * nothing, so the listener stays referenced for the handler's lifetime.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strings.protect.decode.StringDecrypter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;

import obfuscated.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class TkShopHandler implements JsHandler {

    private Listener listener;

    public TkShopHandler(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 178);
    }

    @Override
    public final void handle(String varable, @NonNull JsCallback jsCallback) {
        // Catches any Exception, not only JSONException, so a bad argument is only logged and
        // nothing is posted.
        try {
            Logger2.d(StringDecoder.decode(new byte[]{}, 105),
                StringDecrypter.decode(new byte[]{}, 100) + varable);
            TKAdLiveShopItemInfo productInfo =
                    new TKAdLiveShopItemInfo();
            productInfo.parseJson(new JSONObject(varable));
            ThreadUtils.postOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (listener != null) {
                        listener.onShopItem(productInfo);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    @Override
    public final void onDestroy() {
    }

    public interface Listener {
        void onShopItem(TKAdLiveShopItemInfo productInfo);
    }
}
