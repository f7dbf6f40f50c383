/*
 * Bridge handler that answers with a code and a message telling whether the SDK is ready for the
 * given web view, and on success applies the SDK's web view option to that view. The request
 * parameters play no part; each call rebuilds the reply from the SDK's current state.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.stringcodec.runtime.primary.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import stringcodec.runtime.secondary.text.decoder.TextDecoder;

import org.json.JSONObject;

public class WebViewInitHandler extends Callback2<JSONObject, JSONObject> {
    private String pageUrl;
    private SSWebView webView;

    public WebViewInitHandler(SSWebView webView, String pageUrl) {
        this.webView = webView;
        this.pageUrl = pageUrl;
    }

    /**
     * Puts code -1 when the SDK reports not ready or no web view was given, otherwise code 0 after
     * setting option 2; any exception is swallowed, so a failure partway returns whatever fields
     * were already put, possibly none.
     */
    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        try {
            if (!AdSdkManager.getInstance().isReady(AppContextHolder.getContext()) || webView == null) {
                result.put(StringDecoder.decode(new byte[]{}, 48), -1);
                result.put(StringDecoder.decode(new byte[]{}, 244), TextDecoder.decode(new byte[]{}, 25));
            } else {
                result.put(TextDecoder.decode(new byte[]{}, 228), 0);
                result.put(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 63));
                // Runs after the success fields are put, so if it throws the reply still carries
                // code 0.
                webView.setOption(2, AdSdkManager.getInstance().getWebViewOption());
            }
        } catch (Throwable e) {
            // ignore
        }

        return result;
    }

    public static void register(Dispatcher2 dispatcher, SSWebView webView, String pageUrl) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 209), new WebViewInitHandler(webView, pageUrl));
    }

    @Override
    public JSONObject handle(JSONObject param, CallContext reporter) throws Exception {
       // Every call reapplies the option on success, so repeated calls set it again.
       return buildResult();
    }
}
