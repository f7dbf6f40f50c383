// Stand-in for the ad SDK's web-view wrapper (a widget, not served): holds the WebView the bridge talks to.
package com.bytedance.sdk.component.webview;

import android.webkit.WebView;

public class WebViewHolder {
    private final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
