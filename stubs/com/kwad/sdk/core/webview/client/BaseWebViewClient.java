// Stand-in for the web-view client base of the Kuaishou ad SDK (com.kwad), which is not served: with
// hybrid loading on, a request is answered from the preloaded H5 packages when they hold it.
package com.kwad.sdk.core.webview.client;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.sdk.core.webview.cache.H5PreloadManager;

public class BaseWebViewClient extends WebViewClient {
    /** The key that the page's load records are kept under. */
    protected String mUniqueId;
    private boolean needHybridLoad;

    public final void setNeedHybridLoad(boolean needHybridLoad) {
        this.needHybridLoad = needHybridLoad;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (needHybridLoad) {
            WebResourceResponse response = H5PreloadManager.getInstance().shouldInterceptRequest(request.getUrl().toString(), mUniqueId);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
