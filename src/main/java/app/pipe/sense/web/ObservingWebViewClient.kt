/*
 * Tracks whether the current page load hit an error and reports that outcome when the page
 * finishes. Navigation callbacks clear the flag and error callbacks set it. onPageFinished then
 * reads the flag, passes it to onPageDone and notifies the optional PageLoadListener. Subclasses
 * override onPageDone, and setListener can swap the listener at any time.
 */
package app.pipe.sense.web

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class ObservingWebViewClient(private var listener: PageLoadListener?) :
    WebViewClient() {

    // Called after every finished page load, with whether an error was seen since the last navigation.
    open fun onPageDone(view: WebView?, url: String?, isError: Boolean) {

    }

    // Non-zero once a load error was reported; cleared when a new URL is loaded.
    private var errorFlag = 0

    fun setListener(listener: PageLoadListener?) {
        this.listener = listener

    }

    fun isError(): Boolean {
        return errorFlag != 0

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // When view or url is null, neither onPageDone nor the listener is called, so that finish
        // goes unreported.
        if (view != null && url != null) {
            onPageDone(view, url, isError())
            listener?.onPageFinished(view, url)

        }

    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {

        super.onReceivedError(view, errorCode, description, failingUrl)
        setError(true)

    }

    fun setError(error: Boolean) {
        errorFlag = if (error) {
            1
        } else {
            0

        }

    }

    fun getListener(): PageLoadListener? {
        return listener

    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        setError(false)
        // Returning true for a null view or url tells WebView the load was handled, so nothing is
        // loaded.
        return if (view == null || url == null) true else super.shouldOverrideUrlLoading(view, url)

    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {

        // Only main-frame failures count, so a page whose images or scripts fail to load still
        // reports success.
        if (request.isForMainFrame) {

            // This calls WebViewClient's legacy overload directly, not this class's override, so
            // the flag must be set explicitly below.
            super.onReceivedError(
                view,
                error.errorCode,
                error.description.toString(),
                request.url.toString()
            )
            setError(true)

        }

    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // As with the string overload, a new request resets the flag before the default decision
        // is made.
        setError(false)
        return super.shouldOverrideUrlLoading(view, request)

    }

}
