// Stand-in for the ad SDK's web-view helper (not in the tree): runs a script in, or loads an address into, a web view.
package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

public class WebViewUtils {
    public static void loadJavascript(WebView view, String js) {
        view.evaluateJavascript(js, null);
    }

    public static void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    public static void loadUrl(com.bytedance.sdk.component.webview.WebViewHolder holder, String url) {
        loadUrl(holder.getWebView(), url);
    }
}
