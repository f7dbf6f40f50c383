/*
 * Handles WebView download requests by passing the url to a RouteService that is resolved lazily
 * through ARouter. Requests with an empty url or a non-positive contentLength are logged and
 * dropped.
 */
package app.pipe.sense.web

import android.webkit.DownloadListener
import app.logging2.Logs
import com.alibaba.android.arouter.launcher.ARouter
import app.strings.codec.ByteStringDecoder
import com.codec.strings.core.StringDecoder

class WebDownloadListener : DownloadListener {
    /**
     * The lookup runs on first access and keeps its result, including null, so a failed lookup is
     * not retried.
     */
    private val handlerLazy = lazy {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), 18))
            .navigation() as? RouteService
    }

    private val downloadHandler: RouteService? get() = handlerLazy.value

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?,
                                  contentLength: Long) {
        if (url.isNullOrEmpty()) {
            Logs.debug(StringDecoder.decode(byteArrayOf(), 83))
            return
        }
        // An unknown length such as -1 is rejected as well as zero.
        if (contentLength <= 0) {
            Logs.debug(StringDecoder.decode(byteArrayOf(), 197))
            return
        }
        if (downloadHandler != null) {
            Logs.logVerbose(StringDecoder.decode(byteArrayOf(), 56) + url + "]")
            downloadHandler?.navigateTo(url)
        } else {
            Logs.debug(ByteStringDecoder.decode(byteArrayOf(), 49))
        }
    }
}
