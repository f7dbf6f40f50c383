// Stand-in for the ad SDK's web-view wrapper (a widget, not served): what the bridge and the web-view pool talk to.
package com.bytedance.sdk.component.webview;

import android.webkit.WebView;

public interface WebViewHolder {
    WebView getWebView();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);
}
