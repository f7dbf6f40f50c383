// Stand-in for the missing part of the ad SDK: WebViewHolder, with the members the tree's files use.
package com.bytedance.sdk.component.web;

public interface WebViewHolder {
    default android.webkit.WebView getWebView() {
        return null;
    }
}
