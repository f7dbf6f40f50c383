/*
 * Closes a web view when a page asks. One decoded method name is bound to a handler that holds the
 * view, and handle replies with a status code and a message. The view closes only when the SDK
 * manager reports itself enabled for the application context and a view was supplied. Otherwise
 * the reply carries -1 and a decoded message.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.strings.decoder.secondary.SecondaryStringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import strings.encoded.decoder.primary.impl.PrimaryStringDecoder;

import org.json.JSONObject;

public class WebViewCloseHandler extends Callback2<JSONObject, JSONObject> {

    private SSWebView webView;
    private String name;
    public WebViewCloseHandler(SSWebView webView, String name) {
        this.webView = webView;
        this.name = name;
    }

    public static void register(Dispatcher2 dispatcher, SSWebView webView, String name){
        dispatcher.register(
                SecondaryStringDecoder.decode(new byte[]{}, 19),
                new WebViewCloseHandler(webView, name));
    }

    @Override
    public JSONObject handle(JSONObject d, CallContext chain) throws Exception {
        return closeWebView();
    }

    public JSONObject closeWebView() {
        JSONObject result = new JSONObject();
        try {
            // The enabled check comes first, so a disabled SDK returns -1 even when a view exists.
            if (!AdSdkManager.getInstance().isEnabled(AppContextHolder.getContext()) || webView == null) {
                result.put(SecondaryStringDecoder.decode(new byte[]{}, 129), -1);
                result.put(SecondaryStringDecoder.decode(new byte[]{}, 165), SecondaryStringDecoder.decode(new byte[]{}, 245));
            } else {
                // The result is filled before close runs, so if close throws, the exception is
                // swallowed and the reply still carries the code 0 already written.
                result.put(SecondaryStringDecoder.decode(new byte[]{}, 42), 0);
                result.put(PrimaryStringDecoder.decode(new byte[]{}, 123), PrimaryStringDecoder.decode(new byte[]{}, 2));
                webView.close();
            }
        } catch (Throwable e){
        }
        return result;
    }
}
