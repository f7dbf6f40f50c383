// Stand-in for the JS bridge's web-view transport (not served): posts answers and events to the page as web messages.
package com.bytedance.sdk.component.cache3;

import android.net.Uri;
import android.webkit.WebMessage;
import android.webkit.WebView;

public class DefaultDispatcher extends Dispatcher {
    private WebView webView;
    private String url;

    @Override
    public void init(RequestBuilder builder, UrlRuleSet rules) {
        super.init(builder, rules);
        webView = builder.source.getWebView();
        url = builder.url;
    }

    @Override
    public <T> void put(String type, T obj) {
        post(String.valueOf(obj));
    }

    @Override
    public void send(String message, ConfigInfo info) {
        post(message);
    }

    private void post(String message) {
        if (webView != null) {
            webView.postWebMessage(new WebMessage(message), Uri.parse(url));
        }
    }

    @Override
    public void close() {
        super.close();
        webView = null;
    }
}
