/*
 * Forwards script event calls to one registered listener as parsed TkEventInfo objects.
 * setListener stores the listener, and handle parses the JSON argument and calls onEvent on the
 * calling thread. onDestroy clears the listener, so later calls do nothing.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.models.TkEventInfo;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import obfuscated.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class TkEventHandler implements JsHandler {

    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 对应的脚本调用名
     * @return 对应的脚本调用名
     */
    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 175);
    }

    /**
     * 销毁时调用的方法
     */
    @Override
    public final void onDestroy() {
        listener = null;
    }

    /**
     * 处理对应的脚本调用
     * @param varable 脚本调用的参数
     * @param jsCallback JavaScript回调接口
     */
    @Override
    public final void handle(String varable, @NonNull JsCallback jsCallback) {
        // With no listener set, the argument is not even parsed, so calls made before setListener
        // or after onDestroy are silently dropped.
        if (this.listener != null) {
            TkEventInfo adTKInfo = new TkEventInfo();
            try {
                adTKInfo.parseJson(new JSONObject(varable));
                listener.onEvent(adTKInfo);
            } catch (JSONException e) {
                // A JSONException from either the JSONObject constructor or parseJson skips
                // onEvent, so the listener only sees events that parsed completely.
                e.printStackTrace();
            }
        }
    }

    public interface Listener {
        /**
         * Callback with the parsed info
         * @param parseTKInfo parsed Tachikoma info
         */
        void onEvent(TkEventInfo parseTKInfo);
    }
}
