/*
 * A WebViewClient that records whether the current main-frame load failed: errorState is set to 1
 * by either error callback and reset to 0 when a new navigation passes through the request-based
 * override. It also decides which URLs the WebView loads by itself.
 */
package app.web.view

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.text.codec.util.StringDecoder

class PageLoadClient : WebViewClient() {
    /**
     * 0 means no error has been seen for the current load, and 1 means a load error was reported.
     */
    var errorState: Int = 0

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view == null) return
        if (url == null) return
        when (errorState) {

        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        errorState = 1
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        errorState = 0
        return super.shouldOverrideUrlLoading(view, request)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only main-frame failures count, so errors for images, scripts or other subresources
        // leave errorState unchanged.
        if (request.isForMainFrame) {
            super.onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
            errorState = 1
        }
    }
    /**
     * A null URL returns false, which leaves loading to the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return false
        // The result is true only for URLs that start with neither decoded prefix, and true makes
        // the WebView skip loading them itself.
        return !url.startsWith(StringDecoder.decode(byteArrayOf(), 228)) &&
            !url.startsWith(StringDecoder.decode(byteArrayOf(), 115))
    }
}
