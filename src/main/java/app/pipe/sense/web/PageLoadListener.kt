package app.pipe.sense.web

import android.app.Activity
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner

/** Follows the pages of a web fragment: bound to the page's activity, then told of each finished load. */
interface PageLoadListener {
    fun bindActivity(activity: Activity, owner: LifecycleOwner, webView: WebView)

    fun onPageFinished(view: WebView, url: String)
}
