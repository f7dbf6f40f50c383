// Stand-in for the ad web view of the Kuaishou ad SDK (com.kwad), which is not served: a plain web
// view, with the listener types that the SDK's web-view client hands on.
package com.kwad.sdk.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class KsAdWebView extends WebView {
    public KsAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PageStateListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }

    public interface DownloadListener {
        void onSuccess();

        void onFailed();
    }

    /** Told about the page's rendering; the client only keeps it. */
    public interface RenderListener {
    }

    public interface UrlInterceptor {
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    /** Releases the web view. */
    public void release() {
        destroy();
    }
}
