/*
 * A WebChromeClient that sends progress updates to the default handling and claims file-chooser
 * requests itself.
 */
package app.web.view

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient: WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    /**
     * Returning true means the app has taken over the request, so the WebView opens no chooser of
     * its own.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean = true
}
